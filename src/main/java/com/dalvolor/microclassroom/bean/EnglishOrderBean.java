/*
 * Holds one order record with its course, payment, refund and recharge details, and lets it pass
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor reads them back in exactly that order. CREATOR is the hook the
 * platform uses to rebuild instances. Adding, removing or reordering a field needs the same change
 * in both methods, or later values land in the wrong fields or are read as the wrong type.
 */
package com.dalvolor.microclassroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EnglishOrderBean implements Parcelable {

    private String id;
    private String class_type;
    private String course_name;
    private String course_total_number;
    private String cover;
    /**
     * Four fields are ints (is_refund, pay_status, course_has_number, recharge_pay_status) and
     * read 0 until set. The other 21 are Strings that stay null until set, and writeString and
     * readString carry null through the parcel.
     */
    private int is_refund;
    private String order_amount;
    private String order_id;
    private int pay_status;
    private String pay_status_des;
    private int course_has_number;
    /**
     * create_time is declared here but parceled after deadline. Only the write and read orders
     * have to match each other; declaration order plays no part.
     */
    private String create_time;
    private String add_time;
    private String cancle_time;
    private String goods_amount;
    private String pay_time;
    private String pay_type;
    private String refund_amount;
    private String refund_explain;
    private String refund_time;
    private String refund_type;
    private String deadline;

    private String user_recharge;
    private int recharge_pay_status;
    /**
     * deadline and dead_time are separate fields, each with its own accessor pair and its own slot
     * in the parcel.
     */
    private String dead_time;

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_total_number() {
        return course_total_number;
    }

    public void setCourse_total_number(String course_total_number) {
        this.course_total_number = course_total_number;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_status_des() {
        return pay_status_des;
    }

    public void setPay_status_des(String pay_status_des) {
        this.pay_status_des = pay_status_des;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCancle_time() {
        return cancle_time;
    }

    public void setCancle_time(String cancle_time) {
        this.cancle_time = cancle_time;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_explain() {
        return refund_explain;
    }

    public void setRefund_explain(String refund_explain) {
        this.refund_explain = refund_explain;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_recharge() {
        return user_recharge;
    }

    public void setUser_recharge(String user_recharge) {
        this.user_recharge = user_recharge;
    }

    public int getRecharge_pay_status() {
        return recharge_pay_status;
    }

    public void setRecharge_pay_status(int recharge_pay_status) {
        this.recharge_pay_status = recharge_pay_status;
    }

    public int getCourse_has_number() {
        return course_has_number;
    }

    public void setCourse_has_number(int course_has_number) {
        this.course_has_number = course_has_number;
    }

    public String getDead_time() {
        return dead_time;
    }

    public void setDead_time(String dead_time) {
        this.dead_time = dead_time;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.class_type);
        dest.writeString(this.course_name);
        dest.writeString(this.course_total_number);
        dest.writeString(this.cover);
        dest.writeInt(this.is_refund);
        dest.writeString(this.order_amount);
        dest.writeString(this.order_id);
        dest.writeInt(this.pay_status);
        dest.writeString(this.pay_status_des);
        dest.writeInt(this.course_has_number);
        dest.writeString(this.add_time);
        dest.writeString(this.cancle_time);
        dest.writeString(this.goods_amount);
        dest.writeString(this.pay_time);
        dest.writeString(this.pay_type);
        dest.writeString(this.refund_amount);
        dest.writeString(this.refund_explain);
        dest.writeString(this.refund_time);
        dest.writeString(this.refund_type);
        dest.writeString(this.deadline);
        dest.writeString(this.create_time);
        dest.writeString(this.user_recharge);
        dest.writeInt(this.recharge_pay_status);
        dest.writeString(this.dead_time);
    }

    /**
     * The no-argument constructor leaves every String null and every int 0. The Parcel
     * constructor, not this one, is the path CREATOR uses.
     */
    public EnglishOrderBean() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them. For example, the eleventh value is
     * course_has_number as an int and the twelfth is add_time as a String. A read out of place
     * shifts every field after it. Being protected, this constructor is reached from outside the
     * package only through CREATOR or a subclass.
     */
    protected EnglishOrderBean(Parcel in) {
        this.id = in.readString();
        this.class_type = in.readString();
        this.course_name = in.readString();
        this.course_total_number = in.readString();
        this.cover = in.readString();
        this.is_refund = in.readInt();
        this.order_amount = in.readString();
        this.order_id = in.readString();
        this.pay_status = in.readInt();
        this.pay_status_des = in.readString();
        this.course_has_number = in.readInt();
        this.add_time = in.readString();
        this.cancle_time = in.readString();
        this.goods_amount = in.readString();
        this.pay_time = in.readString();
        this.pay_type = in.readString();
        this.refund_amount = in.readString();
        this.refund_explain = in.readString();
        this.refund_time = in.readString();
        this.refund_type = in.readString();
        this.deadline = in.readString();
        this.create_time = in.readString();
        this.user_recharge = in.readString();
        this.recharge_pay_status = in.readInt();
        this.dead_time = in.readString();
    }

    /**
     * The platform looks up this public static CREATOR field to unparcel the class.
     * createFromParcel hands the Parcel to the protected constructor, and newArray allocates an
     * array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<EnglishOrderBean> CREATOR = new Parcelable.Creator<EnglishOrderBean>() {
        @Override
        public EnglishOrderBean createFromParcel(Parcel source) {
            return new EnglishOrderBean(source);
        }

        @Override
        public EnglishOrderBean[] newArray(int size) {
            return new EnglishOrderBean[size];
        }
    };
}
