/*
 * Read-only card record of id, carNo, cardBank and cardBankId, all strings; with no setters or
 * constructor, only reflection can fill them.
 */
package com.ixtabex.yjware.Beans;

/**
 * A bound bank card.
 */
public class CardBo {

    private String id;
    private String carNo;
    private String cardBank;
    private String cardBankId;

    public String getId() {
        return id;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCardBank() {
        return cardBank;
    }

    public String getCardBankId() {
        return cardBankId;
    }
}
