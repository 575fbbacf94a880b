/*
 * Binds a list of task records to rows of the mylist layout, each showing task, address, date and
 * done state. The list is held by reference, so the caller changes it and then calls
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package make.progess.everyday.Lifeassistant;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class MyAdapter.
 */
public class MyAdapter extends BaseAdapter {
	/** items用于存储的事项及状态. */
	 private List<ActiveInfo>  items = new ArrayList<ActiveInfo>();
    /** 
     * 用于加载列表项布局.
     */
    private LayoutInflater inflater;
    /**
     * 构造函数
     * @param context
     * 				The context.
     * @param items
     * 				The items.
     */
    public MyAdapter(Context context, List<ActiveInfo> items) 
    {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so later changes to it show after
        // notifyDataSetChanged.
        this.items = items;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     * 获得某一个List<ActiveInfo>的大小
     * @return the count
     */
    @Override
    public int getCount() {
        return items.size();
    }

    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     * 取得某一个项目
     */
    @Override
    public Object getItem(int position) {
        // Returns the position, not the record; callers index their own list by position.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     * 点击列表时获取传入的id
     */
    @Override
    public long getItemId(int position) {
        // The id is also the position, so the id passed to onListItemClick equals the row index.
        return position;
    }

    /**
     * Gets the view.
     * @param position
     *            The position.
     * @param convertView
     *            The convert view.
     * @param parent
     *            The parent.
     * @return the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

         // A new row inflates the layout and caches its four text views in the tag; a recycled row
         // reuses them and skips findViewById.
         ViewHolder holder = null;
        /*
         * 给每一项设置单独的view
         */
        if (convertView == null) 
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mylist,null);
            holder.todo = (TextView) convertView.findViewById(R.id.todo);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.isdone = (TextView) convertView.findViewById(R.id.isdone);
            convertView.setTag(holder);
        } 
        else 
        {
             holder = (ViewHolder) convertView.getTag();
        }
        holder.todo.setText(items.get(position).getTodo());    
        holder.address.setText(items.get(position).getAddress());  
        holder.date.setText(items.get(position).getdate()); 
        // Both branches set text and colour, because a recycled row may still carry the other
        // state.
        if (items.get(position).getIsdone()==0)
        {
        	holder.isdone.setTextColor(Color.parseColor("#ff87aa14"));
        	holder.isdone.setText("未完成事项");
        }
        else
        {
        	holder.isdone.setTextColor(Color.BLACK);
        	holder.isdone.setText("已完成事项");
        }
        // Rows alternate backgrounds: positions 0 and 2 share one, 1 and 3 the other.
        if(position%2==0) { 
        	convertView.setBackgroundResource(R.drawable.list_background)  ;  
           }else{ 
        	   convertView.setBackgroundResource(R.drawable.list_background_);
           }
        return convertView;
    }

    @Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled per row; BaseAdapter's default still
		// enables each one.
		return false;
	}

    /**
	 * The Class ViewHolder.
	 */
	public final class ViewHolder {
    	 /**
    	  * Holds one row's four views so getView looks them up only once per inflated row.
    	  */
    	 public TextView todo;
        public TextView address;
        public TextView date;
        public TextView isdone;
    }
}
