/*
 * Holds one transaction line for display. DatabaseHelper builds it from an image name, customer
 * number, id, formatted amount, date and status.
 */
package com.obrodex.tahwel.Classes;

public class Invoice1 {    public String imageName,sim,id,money,date,state;

    public Invoice1(String imageName, String sim, String id, String money, String date, String state)
    {
        this.imageName=imageName;
        this.sim=sim;
        this.id=id;
        this.money=money;
        this.date=date;
        this.state=state;

    }
}
