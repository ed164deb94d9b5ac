package com.lorvavan.chat.module.billing.ui.intent;

import java.io.Serializable;

/**
 * The order as the UPI pay screen shows it: coin count, USD and local amounts (raw and formatted)
 * and the currency.
 */
public final class UpiOrderBundleData implements Serializable {
    public int vcCountRaw;
    public String vcCount;
    public double amountRaw;
    public String amount;
    public double amountRawLocal;
    public String amountLocal;
    public String currencyName;
    public String diamondType;
}
