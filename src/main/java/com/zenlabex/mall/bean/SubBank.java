/*
 * Pairs a code with bankBranchName; toString returns the branch name as is, so it is null when
 * that field is unset.
 */
package com.zenlabex.mall.bean;

public class SubBank {
    String code;
    String bankBranchName;

    public String getCode() {
        return code;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    /**
     * 选择器显示支行名称
     */
    @Override
    public String toString() {
        return bankBranchName;
    }
}
