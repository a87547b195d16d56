/*
 * Models how an order's bill is split. Item totals plus shipping give total, which recompute pays
 * first from the chosen red packets, then from the user's balance when useBalance is set, and
 * leaves the rest to another pay way. Every method that changes items, red packets or useBalance
 * calls recompute, which also rewrites the red packet list and the three cost fields. setTotal,
 * setBalance and setOtherCost do not recompute, so a caller that changes the balance or shipping
 * must call recompute before reading the costs.
 */
package com.alnelin.xintuoweisi.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 订单模型
 */
public class Order extends BaseObservable implements Serializable{

    /** 订单内容*/
    List<OrderItem> orderItems;

    /** 订单商品总额*/
    Integer total;

    /** 红包*/
    List<RedEnvelope> useRedPackage;

    /** 使用余额*/
    boolean useBalance;

    /** 其他支付方式*/
    Integer otherPayWay;

    /** 用户余额*/
    Integer balance;

    /**
     * Only stored and returned through its getter and setter; recompute does not read it.
     */
    Integer payOther;

    /** 用户运费*/
    Integer otherCost;

    /** 余额抵扣*/
    Integer balanceCost;

    /** 红包抵扣*/
    Integer redPackageCost;

    /** 其他支付实际付款*/
    Integer otherPayCost;

    /**
     * Every amount starts at 0, so the cost getters return 0 before any recompute.
     */
    public Order() {
        // 默认借属性值初始化
        total = 0;
        balance = 0;
        payOther = 0;
        otherCost = 0;
        otherPayWay = -1; // 没有负数
        orderItems = new ArrayList<>();
        useBalance = false;
        useRedPackage = new ArrayList<RedEnvelope>();

        // 计算属性值初始化
        balanceCost = 0;
        redPackageCost = 0;
        otherPayCost = 0;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public Integer getPayOther() {
        return payOther;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    protected List<RedEnvelope> getUseRedPackage() {
        return useRedPackage;
    }

    protected void setUseRedPackage(List<RedEnvelope> useRedPackage) {
        this.useRedPackage = useRedPackage;
    }

    public Integer getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(int otherCost) {
        this.otherCost = otherCost;
    }

    public void setPayOther(int payOther) {
        this.payOther = payOther;
    }

    public Integer getOtherPayWay() {
        return otherPayWay;
    }

    public void setOtherPayWay(Integer otherPayWay) {
        this.otherPayWay = otherPayWay;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void addOrderItems(Collection<OrderItem> items) {
        getOrderItems().addAll(items);
        this.recompute();
    }

    public void addOrderItem(OrderItem item) {
        getOrderItems().add(item);
        this.recompute();
    }

    public void removeOrderItem(OrderItem item) {
        getOrderItems().remove(item);
        this.recompute();
    }

    public void removeOrderItem(int itempos) {
        getOrderItems().remove(itempos);
        this.recompute();
    }

    public void removeOrderItems(Collection<OrderItem> items) {
        getOrderItems().removeAll(items);
        this.recompute();
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
        this.recompute();
    }

    /**
     * Example: items of 30 and 20 with shipping 10 give a total of 60. Packets with balances 25,
     * 50 and 40 use all 25 of the first and 35 of the second, so redPackageCost is 60, the loop
     * stops, and the third packet is dropped from the list. With only the 25 packet, useBalance
     * set and a balance of 15, balanceCost is 15 and otherPayCost is 20.
     */
    public void recompute() {
        // 计算total属性
        List<OrderItem> items = getOrderItems();
        int total = 0;
        for(OrderItem item : items) {
            total += item.getTotal();
        }
        total += getOtherCost(); // 加上运费
        this.setTotal(total); // 变更属性

        // 剩余支付
        int payCost = this.getTotal();
        otherPayCost = payCost;
        redPackageCost = 0;
        balanceCost = 0;

        // 红包支付
        if (payCost > 0) {
            List<RedEnvelope> useRedPackages = this.getUseRedPackage();
            List<RedEnvelope> alreadyUsedRedPack = new ArrayList<RedEnvelope>(); // 已使用的红包集合
            for(RedEnvelope redPack : useRedPackages) {
                // A packet at least as large as the amount remaining covers only what is left and
                // ends the loop, so no later packet is kept once nothing is owed.
                if (payCost <= redPack.getBalance()) {
                    redPackageCost += payCost;
                    payCost = 0;
                    alreadyUsedRedPack.add(redPack); // 加入已使用的红包集合
                    break;
                } else {
                    redPackageCost += redPack.getBalance();
                    payCost = payCost - redPack.getBalance();
                    alreadyUsedRedPack.add(redPack); // 加入已使用的红包集合
                }
            }

            // 移除无效的红包使用
            this.getUseRedPackage().clear();
            this.getUseRedPackage().addAll(alreadyUsedRedPack);
        }// 如果还需要更多钱

        // 余额支付
        if (useBalance && payCost > 0) {
            // The balance covers the lesser of what is still owed and the balance held.
            balanceCost = this.getBalance() >= payCost? payCost : this.getBalance();
            payCost = payCost - balanceCost;
        }else {
            balanceCost = 0;
        }

        // 重新设置其他支付的金额属性值
        otherPayCost = payCost;
    }

    public Integer getOtherPayCost() {
        return otherPayCost;
    }

    public Integer getBalanceCost() {
        return balanceCost;
    }
    public Integer getRedPackageCost() {
        return redPackageCost;
    }

    /**
     * True only when recompute left a positive amount after the packets and the balance.
     */
    public boolean isUseOtherPayWay() {
        return getOtherPayCost() != null && getOtherPayCost() > 0;
    }

    public void addUseRedPackage(RedEnvelope redEnvelope){
        getUseRedPackage().add(redEnvelope);
        recompute();
    }

    public void removeRedPackage(RedEnvelope redEnvelope) {
        getUseRedPackage().remove(redEnvelope);
        recompute();
    }

    /**
     * The ids follow the order of the packets kept by the last recompute.
     */
    public List<Integer> getUseRedPackageIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (RedEnvelope redPack : getUseRedPackage()) {
            ids.add(redPack.getId());
        }
        return ids;
    }
}
