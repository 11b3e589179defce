/*
 * Turns the stored User bean into the public user view by copying identity, status and avatar
 * values field by field and converting the coin balance into the amount shown to clients. Unlike
 * the other view beans here, addObjectData never calls FieldFilterUtil.filter, so the fields
 * argument has no effect and every copied field is kept.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;

@ApiClassField(host="all",name = "用户",intro = "用户信息")
public class User implements Bean,Serializable {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * without going through the getters and setters.
     */
    @ApiField(name = "nick",demo = "昵称",intro = "昵称")
    String nick;
    @ApiField(name = "username",demo = "用户名",intro = "用户名")
    String username;
    @ApiField(name = "email",demo = "邮箱",intro = "邮箱")
    String email;
    @ApiField(name = "id",demo = "123",intro = "用户ID")
    Integer id;
    @ApiField(name = "activate_status",demo = "1",intro = "0:未激活 1:激活")
    Integer activateStatus;
    @ApiField(name = "vip",demo = "1",intro = "vip状态")
    Integer vip;
    @ApiField(name = "amount",demo = "1",intro = "钱包余额")
    Float amount;
    @ApiField(name = "avatar",demo = "http://asdf",intro = "用户头像 ")
    String avatar;
    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Only the exact cn.prirorio.mobilecms.bean.User class is accepted; any other type is
        // ignored without logging and leaves all fields null, and a null obj throws
        // NullPointerException.
        if(obj.getClass()== cn.prirorio.mobilecms.bean.User.class){
            cn.prirorio.mobilecms.bean.User user = (cn.prirorio.mobilecms.bean.User) obj;
            username = user.getUsername();
            email = user.getEmail();
            id = user.getId();
            activateStatus = user.getActivateStatus();
            nick = user.getNick();
            vip = user.getVip();
            // The coin count is divided by 100 as a float, so 250 coins become an amount of 2.5
            // and 5 coins become 0.05.
            amount = user.getFhCoin()/100f;
            avatar = user.getAvatar();
        }
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(Integer activateStatus) {
        this.activateStatus = activateStatus;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
