/*
 * Holds the account's profile strings, money totals and counters, and copies each value into
 * MasterDB's shared preferences as it is set. Every setter assigns the field and then writes the
 * same value under a key spelled like the field, so building an object runs all fifteen setters
 * and rewrites the whole stored account. MasterDB.ini must have run before the constructor or any
 * setter is used, because the writes go through its static preferences object.
 */
package com.obrodex.tahwel.Classes;

import com.obrodex.tahwel.DataBase.MasterDB;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class AppAccount implements Serializable {

    /**
     * These field names are also the preference keys, including the capitalised wallet and count
     * names, so getAppAccountFromMasterDB must read them with the same spelling.
     */
    private String userName, token, state, createDate, WalletZainCash, WalletAsiaHawala;
    /**
     * Amounts are whole numbers held as long. The setters take a boxed Long, so passing null fails
     * on unboxing before anything is stored.
     */
    private long currentMoney, totalTopUp, totalTahwel, bill, TopUpCount, TahwelCount, TahwelCost;
    private int itemsCount;
    private float addValue;


    /**
     * The addMoney argument fills addValue. getAppAccountFromMasterDB passes its values in this
     * exact parameter order, so the two must change together.
     */
    public AppAccount(String userName, String token, String createDate, long currentMoney,
                      float addMoney, long totalTopUp, long totalTahwel,
                      long bill, long TopUpCount, long TahwelCount, long TahwelCost,
                      int itemsCount, String state, String WalletZainCash, String WalletAsiaHawala) {

        // The constructor calls the setters rather than assigning fields so that every value is
        // also persisted. That means one preference write per field, in this order.
        setUserName(userName);
        setToken(token);
        setCreateDate(createDate);
        setCurrentMoney(currentMoney);
        setAddValue(addMoney);
        setTotalTopUp(totalTopUp);
        setTotalTahwel(totalTahwel);
        setBill(bill);
        setTopUpCount(TopUpCount);
        setTahwelCount(TahwelCount);
        setTahwelCost(TahwelCost);
        setItemsCount(itemsCount);
        setState(state);
        setWalletZainCash(WalletZainCash);
        setWalletAsiaHawala(WalletAsiaHawala);

    }

    public void setWalletZainCash(String walletZainCash) {
        WalletZainCash = walletZainCash;
        MasterDB.addKayValue("WalletZainCash", walletZainCash);
    }

    public void setWalletAsiaHawala(String walletAsiaHawala) {
        WalletAsiaHawala = walletAsiaHawala;
        MasterDB.addKayValue("WalletAsiaHawala", walletAsiaHawala);
    }

    public void setState(String state) {
        this.state = state;
        MasterDB.addKayValue("state", state);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        MasterDB.addKayValue("userName", userName);
    }

    public void setToken(String token) {
        this.token = token;
        MasterDB.addKayValue("token", token);
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
        MasterDB.addKayValue("createDate", createDate);
    }

    /**
     * The boxed argument is unboxed into the primitive field and stored through the long overload
     * of addKayValue. The other Long setters work the same way.
     */
    public void setCurrentMoney(Long currentMoney) {
        this.currentMoney = currentMoney;
        MasterDB.addKayValue("currentMoney", currentMoney);
    }

    public void setTotalTopUp(Long totalTopUp) {
        this.totalTopUp = totalTopUp;
        MasterDB.addKayValue("totalTopUp", totalTopUp);
    }

    public void setTotalTahwel(Long totalTahwel) {
        this.totalTahwel = totalTahwel;
        MasterDB.addKayValue("totalTahwel", totalTahwel);
    }

    public void setBill(Long bill) {
        this.bill = bill;
        MasterDB.addKayValue("bill", bill);
    }

    public void setTopUpCount(Long topUpCount) {
        TopUpCount = topUpCount;
        MasterDB.addKayValue("TopUpCount", topUpCount);

    }

    public void setTahwelCount(Long tahwelCount) {
        TahwelCount = tahwelCount;
        MasterDB.addKayValue("TahwelCount", tahwelCount);

    }

    public void setTahwelCost(Long tahwelCost) {
        TahwelCost = tahwelCost;
        MasterDB.addKayValue("TahwelCost", tahwelCost);

    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
        MasterDB.addKayValue("itemsCount", itemsCount);
    }

    /**
     * addValue is stored as a float, and getAppAccountFromMasterDB reads it back with getFloat
     * under the same key.
     */
    public void setAddValue(float addValue) {
        this.addValue = addValue;
        MasterDB.addKayValue("addValue", addValue);
    }

    public String getWalletZainCash() {
        return WalletZainCash;
    }

    public String getWalletAsiaHawala() {
        return WalletAsiaHawala;
    }

    public String getUserName() {
        return userName;
    }

    public String getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * The getters box primitive fields, so they never return null. An unset account reads back as
     * 0 because of the defaults used when loading.
     */
    public Long getCurrentMoney() {
        return currentMoney;
    }

    public Long getTotalTopUp() {
        return totalTopUp;
    }

    public Long getTotalTahwel() {
        return totalTahwel;
    }

    public Long getBill() {
        return bill;
    }

    public Long getTopUpCount() {
        return TopUpCount;
    }

    public Long getTahwelCount() {
        return TahwelCount;
    }

    public Long getTahwelCost() {
        return TahwelCost;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public float getAddValue() {
        return addValue;
    }
}
