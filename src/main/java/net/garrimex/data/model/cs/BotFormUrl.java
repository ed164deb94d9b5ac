/*
 * Holds a bot form's title, address and type as plain mutable strings, set together through the
 * constructor and changeable one at a time through setters; nothing is validated, so any of the
 * three may be null.
 */
package net.garrimex.data.model.cs;

public class BotFormUrl {
    private String formTitle;
    private String formAddress;
    private String formType;

    public BotFormUrl(String formTitle, String formAddress, String formType) {
        this.formTitle = formTitle;
        this.formAddress = formAddress;
        this.formType = formType;
    }

    public String getFormAddress() {
        return formAddress;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormAddress(String formAddress) {
        this.formAddress = formAddress;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
