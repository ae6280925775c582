/*
 * Response model that carries one available-balance amount as a double.
 */
package com.melnoro.leyaogo.model.response.shoppingcart;

public class MyBalance {
    private double availableBalance;

    public double getAvailableBalance() {
        return availableBalance;
    }
}
