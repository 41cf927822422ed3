package com.ms.sdk.plugin.policy.bean;

/**
 * The type Remainder amount.
 */
public class RemainderAmount {
    /**
     * The Single amount.
     */
    private  double singleAmount;

    /**
     * The Remainder amount.
     */
    private double remainderAmount;
    /**
     * The Enabled.
     */
    private  int enabled; //启用限制，1：启用，0：不启用
    /**
     * The Tips.
     */
    private  String tips;
    /**
     * The Payment limit.
     */
    private  String paymentLimit;

    /**
     * The Hours.
     */
    private float hours;
    /**
     * The Describe.
     */
    private String describe;

    /**
     * Gets single amount.
     *
     * @return the single amount
     */
    public double getSingleAmount() {
        // The amount is kept as a double, so sums of prices can carry floating-point rounding.
        return singleAmount;
    }

    /**
     * Sets single amount.
     *
     * @param singleAmount the single amount
     */
    public void setSingleAmount(double singleAmount) {
        this.singleAmount = singleAmount;
    }

    /**
     * Gets remainder amount.
     *
     * @return the remainder amount
     */
    public double getRemainderAmount() {
        return remainderAmount;
    }

    /**
     * Sets remainder amount.
     *
     * @param remainderAmount the remainder amount
     */
    public void setRemainderAmount(double remainderAmount) {
        this.remainderAmount = remainderAmount;
    }

    /**
     * Gets enabled.
     *
     * @return the enabled
     */
    public int getEnabled() {
        // Only 1 turns the limit on; 0 leaves it off.
        return enabled;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Gets tips.
     *
     * @return the tips
     */
    public String getTips() {
        return tips;
    }

    /**
     * Sets tips.
     *
     * @param tips the tips
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Gets payment limit.
     *
     * @return the payment limit
     */
    public String getPaymentLimit() {
        // This field is a string, unlike the numeric amounts, so any parsing is left to callers.
        return paymentLimit;
    }

    /**
     * Sets payment limit.
     *
     * @param paymentLimit the payment limit
     */
    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * This field is a float, so fractional hours are allowed.
     */
    public float getHours() {
        return hours;
    }

    public void setHours(float hours) {
        this.hours = hours;
    }

    @Override
    public String toString() {
        // Tips, paymentLimit and describe are quoted in the output; the numeric fields are not.
        return "RemainderAmount{" +
                "singleAmount=" + singleAmount +
                ", remainderAmount=" + remainderAmount +
                ", enabled=" + enabled +
                ", tips='" + tips + '\'' +
                ", paymentLimit='" + paymentLimit + '\'' +
                ", describe='" + describe + '\'' +
                ", hours=" + hours +
                '}';
    }
}
