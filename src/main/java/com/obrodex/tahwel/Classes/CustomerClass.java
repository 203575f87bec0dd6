/*
 * Holds one per-customer summary row from getByUsersBills: an image name, the number, the
 * transaction count and the summed money, all as strings.
 */
package com.obrodex.tahwel.Classes;

public class CustomerClass {

    public String  imageID,sim, money,invoices;

    public CustomerClass(String imageID, String sim,String invoices ,String money)
    {
        this.imageID=imageID;
        this.sim=sim;
        this.invoices=invoices;
        this.money=money;

    }
}
