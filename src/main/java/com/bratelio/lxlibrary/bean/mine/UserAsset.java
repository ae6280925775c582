/*
 * Holds a user's three asset values, creditValue, starCount and ledouCount, as Strings with plain
 * accessors and a toString for logging.
 */
package com.bratelio.lxlibrary.bean.mine;

/**
 * 用户资产
 */
public class UserAsset {
    private String creditValue;
    private String starCount;
    private String ledouCount;


    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue( String creditValue ) {
        this.creditValue = creditValue;
    }

    public String getStarCount() {
        return starCount;
    }

    public void setStarCount( String starCount ) {
        this.starCount = starCount;
    }

    public String getLedouCount() {
        return ledouCount;
    }

    public void setLedouCount( String ledouCount ) {
        this.ledouCount = ledouCount;
    }

    /**
     * Each value is wrapped in single quotes, so a real value prints as, for example, '12', while
     * a field never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserAsset{" +
                "creditValue='" + creditValue + '\'' +
                ", starCount='" + starCount + '\'' +
                ", ledouCount='" + ledouCount + '\'' +
                '}';
    }
}
