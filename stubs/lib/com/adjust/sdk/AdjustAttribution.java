package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's AdjustAttribution (attribution back end, not rebuilt here): the
 * attribution of this install as Adjust reports it.
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public Double costAmount;
    public String costCurrency;
    public String fbInstallReferrer;
}
