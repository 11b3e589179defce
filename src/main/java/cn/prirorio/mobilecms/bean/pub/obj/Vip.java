/*
 * Builds the VIP status view from a VipRechargeRecord, including its nested purchase list. Scalar
 * values are copied, the four timestamps are turned from seconds into Date objects, and the two
 * discount factors are parsed from strings. Each source purchase record is converted by a new
 * VipPurchaseRecord view that receives the same field list. FieldFilterUtil.filter runs on this
 * object only after the nested list is built.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ApiClassField(host = "fh", name = "vip状态", intro = "锋绘vip状态")
public class Vip implements Bean,Serializable {
    @ApiField(name = "vip_id",demo = "123",intro = "vipID")
    Integer vipId;
    @ApiField(name = "status",demo = "1:成功　0：失败",intro = "是否成功")
    Integer status;
    @ApiField(name = "level",demo = "1",intro = "1:包页数的vip, 2:超级vip不限制页数")
    Integer level;
    @ApiField(name = "comic_count",demo = "400",intro = "该包月类型一共包含页数")
    Integer comicCount;
    @ApiField(name = "available_count",demo = "13",intro = "剩余页数")
    Integer availableCount;
    @ApiField(name = "recharge_time",demo = "2012-12-20 00:00:00",intro = "充值时间")
    Date rechargeTime;
    @ApiField(name = "complete_time",demo = "2012-12-20 00:00:00",intro = "充值完成时间")
    Date completeTime;
    @ApiField(name = "start_time",demo = "2012-12-20 00:00:00",intro = "vip权限开始时间")
    Date startTime;
    @ApiField(name = "end_time",demo = "2012-12-20 00:00:00",intro = "vip权限结束时间")
    Date endTime;
    @ApiField(name = "records",demo = "",intro = "包含消费记录", type=VipPurchaseRecord[].class)
    List<VipPurchaseRecord> records;
    @ApiField(name = "mag_discount_factor",demo = "0.95",intro = "vip期刊折扣")
    Float magDiscountFactor;
    @ApiField(name = "comic_discount_factor",demo = "0.80",intro = "vip漫画折扣")
    Float comicDiscountFactor;


    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Exact class match: a subclass or any other type is ignored silently and leaves every
        // field null, and a null obj throws NullPointerException.
        if(obj.getClass()== VipRechargeRecord.class){
            VipRechargeRecord record =   (VipRechargeRecord) obj;
            this.vipId = record.getId();
            this.level = record.getLevel();
            this.comicCount = record.getComicsCount();
            this.availableCount = record.getAvailableCount();
            // The source times are in seconds and Date expects milliseconds. The long literal
            // 1000l makes the product a long even when the getter returns an int, so 1356000000
            // seconds becomes 1356000000000 ms without int overflow.
            this.rechargeTime = new Date(record.getRechargeTime()*1000l);
            this.completeTime = new Date(record.getCompleteTime()*1000l);
            this.startTime = new Date(record.getStartTime()*1000l);
            this.endTime = new Date(record.getEndTime()*1000l);
            this.status = record.getStatus();
            // A null factor leaves the field null. A non-numeric string makes Float.parseFloat
            // throw NumberFormatException, which aborts the whole call with only the fields set so
            // far; for example, "0.95" gives 0.95f.
            if(record.getMagFactor()!=null){
                this.magDiscountFactor = Float.parseFloat(record.getMagFactor());
            }
            // The comic discount is read from getComicFactory and parsed by the same rule as the
            // magazine discount.
            if(record.getComicFactory()!=null){
                this.comicDiscountFactor = Float.parseFloat(record.getComicFactory());
            }

            // A null source list leaves records null, while an empty one yields an empty list. The
            // same fields string is forwarded to each nested record, so that record's own filter
            // runs on it too.
            if(record.getListPurchaseRecord()!=null){
                records = new ArrayList<VipPurchaseRecord>();
                // Each element is a persistence-side VipPurchaseRecord, written with its full
                // package because the view class in this package has the same simple name.
                for(cn.prirorio.mobilecms.bean.VipPurchaseRecord rpr : record.getListPurchaseRecord()){
                    VipPurchaseRecord recordcurrent = new VipPurchaseRecord();
                    recordcurrent.addObjectData(rpr,fields);
                    records.add(recordcurrent);
                }
            }
            // Runs last so that the filter sees the completed records list as well as the scalar
            // fields.
            FieldFilterUtil.filter(this,fields);
        }
    }

    public Integer getVipId() {
        return vipId;
    }

    public void setVipId(Integer vipId) {
        this.vipId = vipId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getComicCount() {
        return comicCount;
    }

    public void setComicCount(Integer comicCount) {
        this.comicCount = comicCount;
    }

    public Integer getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(Integer availableCount) {
        this.availableCount = availableCount;
    }

    public Date getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(Date rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<VipPurchaseRecord> getRecords() {
        return records;
    }

    public void setRecords(List<VipPurchaseRecord> records) {
        this.records = records;
    }

    public Float getMagDiscountFactor() {
        return magDiscountFactor;
    }

    public void setMagDiscountFactor(Float magDiscountFactor) {
        this.magDiscountFactor = magDiscountFactor;
    }

    public Float getComicDiscountFactor() {
        return comicDiscountFactor;
    }

    public void setComicDiscountFactor(Float comicDiscountFactor) {
        this.comicDiscountFactor = comicDiscountFactor;
    }
}
