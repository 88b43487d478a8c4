/*
 * Plain mutable holder for one e-ticket that WXAdapter draws. Title, venuename, date, seats and
 * linkman fill the shared order rows, ticketCode is shown after a label, and qrCode is the image
 * source handed to Picasso.
 */
package com.qualeria.culturalTJDL.object;

/**
 * 电子票
 */
public class WeiXinInfo {

    private String title;
    private String venuename;
    private String date;
    /**
     * Null hides the seats view in PayAdapter.setInfoRow; an empty string does not.
     */
    private String seats;
    /**
     * Passed straight to Picasso's load, so it must be something Picasso can fetch.
     */
    private String qrCode;
    private String ticketCode;
    private String linkman;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenuename() {
        return venuename;
    }

    public void setVenuename(String venuename) {
        this.venuename = venuename;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
