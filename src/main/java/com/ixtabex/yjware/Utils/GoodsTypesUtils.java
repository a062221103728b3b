/*
 * Maps a goods-kind code to its display name using two parallel arrays. Gson parses them once from
 * an assets JSON file, and the result is cached in a static field.
 */
package com.ixtabex.yjware.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtabex.yjware.Beans.GoodTypeBo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 货物种类: 按编码取名称, 数据来自 assets/goodstypes.json
 */
public class GoodsTypesUtils {

    /**
     * Shared cache. It stays null after a failed read, so the next call tries again.
     */
    private static GoodTypeBo goodTypeBo;

    public static String getGoodsType(Context mContext, String code) {
        GoodTypeBo bo = load(mContext);
        // Returns "" for a null code, a file that could not be loaded, or an unknown code.
        if (bo == null || code == null) {
            return "";
        }
        String[] codes = bo.getGoodsKindCode();
        String[] names = bo.getGoodsPickArray();
        // Index i of codes pairs with index i of names, and the shorter array bounds the search.
        // For example, codes {"01","02"}, names {"coal","ore"} and code "02" give "ore".
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (code.equals(codes[i])) {
                return names[i];
            }
        }
        return "";
    }

    /**
     * synchronized so two threads cannot both parse the file on first use.
     */
    private static synchronized GoodTypeBo load(Context mContext) {
        if (goodTypeBo == null) {
            InputStream in = null;
            try {
                in = mContext.getAssets().open("goodstypes.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                goodTypeBo = new Gson().fromJson(out.toString("UTF-8"), GoodTypeBo.class);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return goodTypeBo;
    }
}
