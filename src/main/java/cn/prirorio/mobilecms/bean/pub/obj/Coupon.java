/*
 * Exposes a coupon record to the API. addObjectData copies every field from an exact Coupons
 * instance, turns the three epoch-second timestamps into Date, then applies FieldFilterUtil.filter
 * with the requested fields. Any other input, subclasses included, is ignored silently and leaves
 * every field null. The remaining methods are plain accessors.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Coupons;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "优惠码", intro = "优惠码", host = "fh")
public class Coupon implements Bean, Serializable {

    /**
     * ComicPackage uses the same value; it only has to stay stable within this class for
     * serialized forms to remain compatible.
     */
    private static final long serialVersionUID = 7847220324122744743L;

    @ApiField(name = "coupon_id", intro = "ID", demo = "12")
    Integer couponId;

    @ApiField(name = "code", intro = "code", demo = "12")
    String code;

    /**
     * The annotation states this amount is counted in the in-app coin, not in yuan.
     */
    @ApiField(name = "fh_coin", intro = "锋绘币/不是人民币", demo = "12")
    Integer fhCoin;


    @ApiField(name = "expire_time", intro = "有效时间", demo = "12")

    Date expireTime;


    @ApiField(name = "owner_id", intro = "所属用户", demo = "12")

    Integer ownerId;


    @ApiField(name = "status", intro = "状态", demo = "12")

    Integer status;


    @ApiField(name = "create_time", intro = "创建时间", demo = "12")

    Date createTime;

    @ApiField(name = "active_time", intro = "激活时间", demo = "12")

    Date activeTime;


    @ApiField(name = "event_id", intro = "活动编号", demo = "12")

    Integer eventId;

    @ApiField(name = "statistic", intro = "统计", demo = "12")
    Integer statistic;

    @Override
    public <T> void addObjectData(T obj, String fields) {

        // The exact class comparison skips subclasses of Coupons, and a null obj throws
        // NullPointerException here.
        if (obj.getClass() == Coupons.class) {
            Coupons coupons = (Coupons) obj;
            // Each time getter gives seconds since the epoch, and multiplying by 1000L yields
            // milliseconds in long arithmetic. So 1400000000 becomes 1400000000000 rather than
            // overflowing int. A stored 0 becomes the epoch date, not null.
            this.activeTime = new Date(coupons.getActiveTime() * 1000L);
            this.code = coupons.getCode();
            this.couponId = coupons.getCouponId();
            this.createTime = new Date(coupons.getCreateTime() * 1000L);
            this.eventId = coupons.getEventId();
            this.expireTime = new Date(coupons.getExpireTime() * 1000L);
            this.fhCoin = coupons.getFhCoin();
            this.ownerId = coupons.getOwnerId();
            this.statistic = coupons.getStatistic();
            this.status = coupons.getStatus();
            // Filtering comes after all ten assignments, so it sees the complete copy.
            FieldFilterUtil.filter(this, fields);
        }
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getFhCoin() {
        return fhCoin;
    }

    public void setFhCoin(Integer fhCoin) {
        this.fhCoin = fhCoin;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Date activeTime) {
        this.activeTime = activeTime;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getStatistic() {
        return statistic;
    }

    public void setStatistic(Integer statistic) {
        this.statistic = statistic;
    }
}
