/*
 * Holds two string arrays by reference: setters store the caller's array and getters return that
 * same array, so later changes to it show through. Equal lengths are not enforced.
 */
package com.ixtabex.yjware.Beans;

public class GoodTypeBo {

    private String[] goodsPickArray;
    private String[] goodsKindCode;

    public String[] getGoodsPickArray() {
        return goodsPickArray;
    }

    public void setGoodsPickArray(String[] goodsPickArray) {
        this.goodsPickArray = goodsPickArray;
    }

    public String[] getGoodsKindCode() {
        return goodsKindCode;
    }

    public void setGoodsKindCode(String[] goodsKindCode) {
        this.goodsKindCode = goodsKindCode;
    }
}
