/*
 * Carries one transaction record as public strings. DatabaseHelper.insert writes every field
 * except State to table columns, and getBill rebuilds the object with a fixed status text.
 */
package com.obrodex.tahwel.Classes;

public class BillDetialsClass {

    public String CostmerNumber, Company, TransactionDate, RC, State, TransactionCost, TotalCost, TransactionSIM, Id;

    /**
     * The arguments run in a different order from the field declaration, and transactionDate comes
     * last.
     */
    public BillDetialsClass(String costmerNumber, String company, String RC, String state, String transactionCost, String totalCost, String transactionSIM, String id, String transactionDate) {
        CostmerNumber = costmerNumber;
        Company = company;
        this.RC = RC;
        State = state;
        TransactionCost = transactionCost;
        TotalCost = totalCost;
        TransactionSIM = transactionSIM;
        Id = id;
        TransactionDate = transactionDate;
    }
}
