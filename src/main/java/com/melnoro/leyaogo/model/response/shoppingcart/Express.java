/*
 * Carries an express price, a comments string and a boolean flag, with no logic linking them.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class Express {
    private double expressPrice;
    private String comments;
    private boolean isExpress;

    public double getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(double expressPrice) {
        this.expressPrice = expressPrice;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * The field is isExpress, but bean naming reads isExpress() and setExpress() as a boolean
     * property named express.
     */
    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }
}
