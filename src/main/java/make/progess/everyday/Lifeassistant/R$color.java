/*
 * Holds one fixed int identifier for each named color, used as a resource identifier; the class
 * stores no color values and has no methods, so there is no call order to keep. Each field is a
 * static final int set from a literal, so Java copies the number into every class that reads it,
 * and a changed number only reaches that class once it is recompiled. The 147 numbers cover every
 * value from 2131165184 to 2131165330 exactly once, so no two names share an identifier.
 */
package make.progess.everyday.Lifeassistant;

public final class R$color
{

    /**
     * listview_gray holds the highest value, 2131165330; with white's 2131165184 as the lowest,
     * the span of 146 plus one gives the 147 fields declared here.
     */
    public static final int listview_gray = 2131165330;
    public static final int black = 2131165329;
    public static final int navy = 2131165328;
    /**
     * The fields are not in numeric order: blue 2131165325, mediumblue 2131165326 and darkblue
     * 2131165327 sit below navy's 2131165328 although they are listed after it, and a lookup by
     * identifier depends only on these numbers, never on where the field is declared.
     */
    public static final int blue = 2131165325;
    public static final int mediumblue = 2131165326;
    public static final int darkblue = 2131165327;
    public static final int darkgreen = 2131165324;
    public static final int green = 2131165323;
    public static final int teal = 2131165322;
    public static final int darkcyan = 2131165321;
    public static final int deepskyblue = 2131165320;
    public static final int darkturquoise = 2131165319;
    public static final int mediumspringgreen = 2131165318;
    public static final int lime = 2131165317;
    public static final int springgreen = 2131165316;
    /**
     * aqua and cyan get neighbouring but separate identifiers, 2131165314 and 2131165315, so code
     * comparing identifiers sees two different entries; fuchsia and magenta further down follow
     * the same pattern.
     */
    public static final int aqua = 2131165314;
    public static final int cyan = 2131165315;
    public static final int midnightblue = 2131165313;
    public static final int dodgerblue = 2131165312;
    public static final int lightseagreen = 2131165311;
    public static final int forestgreen = 2131165310;
    public static final int seagreen = 2131165309;
    /**
     * Both spellings, darkslategray and darkslategrey, get their own identifier, 2131165307 and
     * 2131165308, so switching the spelling in calling code switches to a different entry rather
     * than an alias; dimgray, slategray, lightslategray, gray, darkgray and lightgray are paired
     * the same way.
     */
    public static final int darkslategray = 2131165307;
    public static final int darkslategrey = 2131165308;
    public static final int limegreen = 2131165306;
    public static final int mediumseagreen = 2131165305;
    public static final int turquoise = 2131165304;
    public static final int royalblue = 2131165303;
    public static final int steelblue = 2131165302;
    public static final int darkslateblue = 2131165301;
    public static final int mediumturquoise = 2131165300;
    public static final int indigo = 2131165299;
    public static final int darkolivegreen = 2131165298;
    public static final int cadetblue = 2131165297;
    public static final int cornflowerblue = 2131165296;
    public static final int mediumaquamarine = 2131165295;
    public static final int dimgray = 2131165293;
    public static final int dimgrey = 2131165294;
    public static final int slateblue = 2131165292;
    public static final int olivedrab = 2131165291;
    public static final int slategray = 2131165289;
    public static final int slategrey = 2131165290;
    public static final int lightslategray = 2131165287;
    public static final int lightslategrey = 2131165288;
    public static final int mediumslateblue = 2131165286;
    public static final int lawngreen = 2131165285;
    public static final int chartreuse = 2131165284;
    public static final int aquamarine = 2131165283;
    public static final int maroon = 2131165282;
    public static final int purple = 2131165281;
    public static final int olive = 2131165280;
    /**
     * gray 2131165278 sits one below grey 2131165279, the same gray-before-grey order of values
     * used for every such pair in this class.
     */
    public static final int gray = 2131165278;
    public static final int grey = 2131165279;
    public static final int skyblue = 2131165277;
    public static final int lightskyblue = 2131165276;
    public static final int blueviolet = 2131165275;
    public static final int darkred = 2131165274;
    public static final int darkmagenta = 2131165273;
    public static final int saddlebrown = 2131165272;
    public static final int darkseagreen = 2131165271;
    public static final int lightgreen = 2131165270;
    public static final int mediumpurple = 2131165269;
    public static final int darkviolet = 2131165268;
    public static final int palegreen = 2131165267;
    public static final int darkorchid = 2131165266;
    public static final int sienna = 2131165265;
    public static final int brown = 2131165264;
    public static final int darkgray = 2131165262;
    public static final int darkgrey = 2131165263;
    public static final int lightblue = 2131165261;
    public static final int greenyellow = 2131165260;
    public static final int paleturquoise = 2131165259;
    public static final int lightsteelblue = 2131165258;
    public static final int powderblue = 2131165257;
    public static final int firebrick = 2131165256;
    public static final int darkgoldenrod = 2131165255;
    public static final int mediumorchid = 2131165254;
    public static final int rosybrown = 2131165253;
    public static final int darkkhaki = 2131165252;
    public static final int silver = 2131165251;
    public static final int mediumvioletred = 2131165250;
    public static final int indianred = 2131165249;
    public static final int peru = 2131165248;
    public static final int chocolate = 2131165247;
    public static final int tan = 2131165246;
    public static final int lightgray = 2131165244;
    public static final int lightgrey = 2131165245;
    public static final int thistle = 2131165243;
    public static final int orchid = 2131165242;
    public static final int goldenrod = 2131165241;
    public static final int palevioletred = 2131165240;
    public static final int crimson = 2131165239;
    public static final int gainsboro = 2131165238;
    public static final int plum = 2131165237;
    public static final int burlywood = 2131165236;
    public static final int lightcyan = 2131165235;
    public static final int lavender = 2131165234;
    public static final int darksalmon = 2131165233;
    public static final int violet = 2131165232;
    public static final int palegoldenrod = 2131165231;
    public static final int lightcoral = 2131165230;
    public static final int khaki = 2131165229;
    public static final int aliceblue = 2131165228;
    public static final int honeydew = 2131165227;
    public static final int azure = 2131165226;
    public static final int sandybrown = 2131165225;
    public static final int wheat = 2131165224;
    public static final int beige = 2131165223;
    public static final int whitesmoke = 2131165222;
    public static final int mintcream = 2131165221;
    public static final int ghostwhite = 2131165220;
    public static final int salmon = 2131165219;
    public static final int antiquewhite = 2131165218;
    public static final int linen = 2131165217;
    public static final int lightgoldenrodyellow = 2131165216;
    public static final int oldlace = 2131165215;
    public static final int red = 2131165214;
    public static final int fuchsia = 2131165212;
    public static final int magenta = 2131165213;
    public static final int deeppink = 2131165211;
    public static final int orangered = 2131165210;
    public static final int tomato = 2131165209;
    public static final int hotpink = 2131165208;
    public static final int coral = 2131165207;
    public static final int darkorange = 2131165206;
    public static final int lightsalmon = 2131165205;
    public static final int orange = 2131165204;
    public static final int lightpink = 2131165203;
    public static final int pink = 2131165202;
    public static final int gold = 2131165201;
    public static final int peachpuff = 2131165200;
    public static final int navajowhite = 2131165199;
    public static final int moccasin = 2131165198;
    public static final int bisque = 2131165197;
    public static final int mistyrose = 2131165196;
    public static final int blanchedalmond = 2131165195;
    public static final int papayawhip = 2131165194;
    public static final int lavenderblush = 2131165193;
    /**
     * The name is seaShell with a capital S, unlike the all-lowercase names around it; Java names
     * are case-sensitive, so code must write it exactly so, and seashell does not exist in this
     * class.
     */
    public static final int seaShell = 2131165192;
    public static final int cornsilk = 2131165191;
    public static final int lemonchiffon = 2131165190;
    public static final int floralwhite = 2131165189;
    public static final int snow = 2131165188;
    public static final int yellow = 2131165187;
    public static final int lightyellow = 2131165186;
    public static final int ivory = 2131165185;
    /**
     * white holds the lowest value, 2131165184; each field's offset from it is its value minus
     * that number, for example yellow 2131165187 is offset 3 and listview_gray offset 146.
     */
    public static final int white = 2131165184;

    /**
     * The constructor does nothing: every member is static, so an instance would carry no state
     * and the identifiers are read through the class name.
     */
    public R$color()
    {
    }
}
