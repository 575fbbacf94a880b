package com.welvefen.adlib_android;

import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

final class ClickRedirectThread extends Thread {
    private static final String[] STRINGS = {unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")), unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")),
            unmask(toChars("")), unmask(toChars(""))};
    final AdLauncher launcher;

    ClickRedirectThread(AdLauncher launcher) {
        this.launcher = launcher;
    }

    // XORs each char with a repeating five-value key.
    private static String unmask(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (key ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x61;
        }
        return chars;
    }

    // Fetches the click URL, then opens the target that matches the ad's action type.
    @Override
    public final void run() {
        String extra = null;
        InputStream input = null;
        boolean flag = AdConfig.controlFlag;
        int actionType = launcher.type;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        HttpURLConnection connection = null;
        String response = null;
        try {
            if (launcher.getCallback() != null) {
                launcher.getCallback().onClickStart();
            }
            URL url = new URL(launcher.sourceUrl);
            if (AdConfig.networkType == 1 || AdConfig.networkType == 2) {
                connection = (HttpURLConnection) url.openConnection();
                HttpURLConnection.setFollowRedirects(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
            } else if (AdConfig.networkType == 3) {
                // Network type 3 goes through an HTTP proxy on port 80
                connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(STRINGS[0], 80)));
                HttpURLConnection.setFollowRedirects(true);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
            } else {
                connection = null;
                throw new IOException();
            }
            connection.connect();
            sleep(600L);
            input = connection.getInputStream();
            if (input != null) {
                byte[] chunk = new byte[1024];
                int count = -1;
                if (flag) {
                    buffer.write(chunk, 0, count);
                }
                while (true) {
                    int read = input.read(chunk);
                    if (read == -1 && !flag) {
                        response = new String(buffer.toByteArray());
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
                AdLog.debug(new StringBuilder(STRINGS[8]).append(response).toString());
            } else {
                response = null;
            }
        } catch (MalformedURLException e) {
            AdLog.error(new StringBuilder(STRINGS[4]).append(launcher.sourceUrl).toString());
        } catch (IOException e) {
            AdLog.error(new StringBuilder(STRINGS[20]).append(launcher.sourceUrl).toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
            AdLog.error(new StringBuilder(STRINGS[14]).append(launcher.sourceUrl).toString());
        } finally {
            try {
                buffer.close();
                if (input != null) {
                    input.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                AdLog.error(new StringBuilder(STRINGS[15]).append(response).toString());
            }
        }

        if (response != null && !"".equals(response)) {
            launcher.intent = new Intent();
            switch (actionType) {
                case 1:
                case 2:
                    try {
                        launcher.intent = new Intent(launcher.getContext(), AdActivity.class);
                        launcher.intent.setData(Uri.parse(launcher.sourceUrl));
                        launcher.intent.putExtra(STRINGS[19], response);
                        launcher.intent.putExtra(STRINGS[16], AdConfig.extraData);
                        break;
                    } catch (NullPointerException e) {
                        AdLog.debug(STRINGS[22]);
                        if (!flag) {
                            break;
                        }
                    }
                case 3:
                    try {
                        launcher.intent.setAction(STRINGS[18]);
                        launcher.intent.setData(Uri.parse(response));
                        break;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (!flag) {
                            break;
                        }
                    }
                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                    try {
                        String trimmed = response.trim();
                        launcher.intent.setAction(STRINGS[18]);
                        launcher.intent.setData(Uri.parse(trimmed));
                        break;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        if (!flag) {
                            break;
                        }
                    }
                case 8:
                    try {
                        response = new StringBuilder(STRINGS[10]).append(response).toString();
                        launcher.intent.setAction(STRINGS[7]);
                        launcher.intent.setData(Uri.parse(response));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!flag) {
                            break;
                        }
                    }
                case 9: {
                    String head;
                    String tail;
                    if (response.contains("")) {
                        int indexOf = response.indexOf("");
                        head = response.substring(0, indexOf);
                        tail = response.substring(indexOf + 1);
                    } else {
                        tail = STRINGS[6];
                        head = response;
                    }
                    try {
                        launcher.intent.setAction(STRINGS[18]);
                        launcher.intent.setData(Uri.parse(new StringBuilder(STRINGS[2]).append(head).append("").append(tail)
                                .append(STRINGS[13]).toString()));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!flag) {
                            break;
                        }
                    }
                }
                case 12: {
                    String head;
                    String tail;
                    if (response.contains("")) {
                        int indexOf = response.indexOf("");
                        head = response.substring(0, indexOf);
                        tail = response.substring(indexOf + 1);
                    } else {
                        head = null;
                        tail = null;
                    }
                    try {
                        AdLog.debug(new StringBuilder(STRINGS[11]).append(head).append(STRINGS[17]).append(tail).toString());
                        launcher.intent.setAction(STRINGS[23]);
                        launcher.intent.setData(Uri.parse(new StringBuilder(STRINGS[3]).append(head).toString()));
                        launcher.intent.putExtra(STRINGS[9], tail);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!flag) {
                            break;
                        }
                    }
                }
                case 13:
                    try {
                        launcher.intent.setAction(STRINGS[5]);
                        String first;
                        String third;
                        if (response.contains("")) {
                            String[] fields = AdLauncher.splitFields(response);
                            first = fields[0];
                            extra = fields[1];
                            third = fields[2];
                        } else {
                            third = null;
                            first = null;
                        }
                        launcher.intent.setData(Uri.parse(first));
                        String[] values = {first};
                        launcher.intent.putExtra(STRINGS[12], values);
                        launcher.intent.putExtra(STRINGS[24], third);
                        launcher.intent.putExtra(STRINGS[21], extra);
                        launcher.intent.setType(STRINGS[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            launcher.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                launcher.getContext().startActivity(launcher.intent);
            } catch (Exception e) {
                e.printStackTrace();
                AdLog.error(new StringBuilder(STRINGS[25]).append(response).toString());
            }
        }
        if (launcher.getCallback() != null) {
            launcher.getCallback().onClickFinish();
        }
    }
}
