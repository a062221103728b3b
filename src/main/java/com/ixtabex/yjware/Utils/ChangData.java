/*
 * Decrypts the "data" field of a JSON string, using its first character to pick the key. "0"
 * selects the fixed key and anything else the login key, so "0xyz" decrypts "xyz" with KEY.
 */
package com.ixtabex.yjware.Utils;

import org.json.JSONObject;

public class ChangData {
    public static String changeData (String encryptStr) {
        String result = null;
        try {
            JSONObject object = new JSONObject(encryptStr);
            String dataStr = object.getString("data");
            String prefix = dataStr.substring(0, 1);
            dataStr = dataStr.substring(1);
            if (prefix.equals("0")) {
                result = AESCipher.decrypt(dataStr);
            } else {
                result = AESCipher.decrypt(dataStr, true);
            }

        } catch (Exception e) {
            // Bad JSON, a missing or empty data field, or a failed decrypt all give null.
            e.printStackTrace();
        }
        return result;
    }
}
