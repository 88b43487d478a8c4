/*
 * Plain mutable holder for one row of the payment page. PayAdapter picks the layout from type and
 * reads only the fields that belong to that type.
 */
package com.qualeria.culturalTJDL.object;

/**
 * 支付页面的一行：type 0 订单信息, 1 价格, 2 支付方式
 */
public class PayInfo {

    /**
     * Must be 0, 1 or 2 because it indexes PayAdapter's layout array. A new instance defaults to
     * 0, the order info row.
     */
    private int type;
    private String title;
    private String venueName;
    private String date;
    /**
     * Left null, the seats view is hidden; any string, even an empty one, shows it.
     */
    private String seats;
    private String linkman;
    /**
     * Stored as text and shown after a label, so any number formatting must be done before it is
     * set.
     */
    private String ticket_price;
    private String num;
    private String total_price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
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

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
