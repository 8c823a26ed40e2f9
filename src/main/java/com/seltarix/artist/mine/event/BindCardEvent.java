/*
 * Carries a bank card's bank name, card number and opening branch as one event payload. Each
 * getter returns an empty string instead of null, so readers can use the values without null
 * checks.
 */
package com.seltarix.artist.mine.event;

public class BindCardEvent {
    private String bankName;
    private String cardNo;
    private String createBank;

    /**
     * An unset or null-assigned name comes back as "" rather than null.
     */
    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateBank() {
        return createBank == null ? "" : createBank;
    }

    public void setCreateBank(String createBank) {
        this.createBank = createBank;
    }

    public String getCardNo() {
        return cardNo == null ? "" : cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
