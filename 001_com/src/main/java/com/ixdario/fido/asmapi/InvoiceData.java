package com.ixdario.fido.asmapi;

/**
 * What the user typed into the invoice form: the domestic header, tax number and content, or the
 * overseas name, location (state) and address, and the email the invoice goes to.
 */
public final class InvoiceData {
    public String headerName = "";

    public String taxNumber = "";

    public String invoiceContent = "";

    public String name = "";

    public String location = "";

    public String address = "";

    public String email = "";
}
