/*
 * Holds commission totals and account details as Strings, plus a list of Commission entries, each
 * with an int inserttype, a money String and a time. All members are read-only through getters.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommissionList implements Serializable {
    String commission;
    String accounts_receivable;
    String account_bank;
    String account_person;

    ArrayList<Commission> list;

    public String getAccount_person() {
        return account_person;
    }

    public String getCommission() {
        return commission;
    }

    public String getAccounts_receivable() {
        return accounts_receivable;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public ArrayList<Commission> getList() {
        return list;
    }


    /**
     * Commission is an inner class, so each entry needs a CommissionList to be created and writes
     * it too when serialized.
     */
    public class Commission implements Serializable {
        int inserttype;
        String money;
        String time;

        public int getInserttype() {
            return inserttype;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
