/*
 * Holds one shot's media and effect references (video, sound, music, effect, transition, level and
 * background color) for API output. The ComicFrame and MagFrame constructors copy the nine values
 * and do no filtering. addObjectData copies the same nine values from a bean.Frame or a
 * VComicFrame and then applies the field filter. A source of any other class is logged and changes
 * nothing.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicFrame;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(
        intro = "一页中包含的效果,背景音乐,声效,视频等",
        name = "效果幕布",
        host="all"
)
public class Frame implements Bean,Serializable {
    @ApiField(name="id",
            intro = "ID",
            demo = "12")
    private Integer id;

    @ApiField(name="shot_id",
            intro = "分镜头编号ID",
            demo = "32")
    private Integer shotId;

    @ApiField(name = "video_id",
            intro = "视频id",
            demo = "1")
    private Integer videoId;

    @ApiField(name = "sound_id",
            intro = "声音效果id",
            demo = "2")
    private Integer soundId;

    @ApiField(name = "music_id",
            intro = "背景音乐id",
            demo = "2")
    private Integer musicId;

    @ApiField(name = "effect_id",
            intro = "特殊效果id",
            demo = "2")
    private Integer effectId;

    @ApiField(name = "switcher_id",
            intro = "过渡效果",
            demo = "2")
    private Integer switcherId;

    @ApiField(name = "level",
            intro = "特效对应的级别",
            demo = "2")
    private Integer level;

    @ApiField(name = "bg_color",
            intro = "背景颜色标记,0为黑色,1为白色",
            demo = "2")
    private Integer bgColor;

    /**
     * Leaves all nine fields null until the setters or addObjectData fill them.
     */
    public Frame(){

    }

    /**
     * Copies field by field with no filtering. A null comicFrame throws NullPointerException on
     * the first getter.
     */
    public Frame(ComicFrame comicFrame){
        this.setId(comicFrame.getId());
        this.setShotId(comicFrame.getShotId());
        this.setVideoId(comicFrame.getVideoId());
        this.setSoundId(comicFrame.getSoundId());
        this.setMusicId(comicFrame.getMusicId());
        this.setEffectId(comicFrame.getEffectId());
        this.setSwitcherId(comicFrame.getSwitcherId());
        this.setLevel(comicFrame.getLevel());
        this.setBgColor(comicFrame.getBgColor());
    }

    /**
     * The same nine-field copy as the ComicFrame constructor, read from a MagFrame, with nothing
     * filtered.
     */
    public Frame(MagFrame magFrame){
        this.setId(magFrame.getId());
        this.setShotId(magFrame.getShotId());
        this.setVideoId(magFrame.getVideoId());
        this.setSoundId(magFrame.getSoundId());
        this.setMusicId(magFrame.getMusicId());
        this.setEffectId(magFrame.getEffectId());
        this.setSwitcherId(magFrame.getSwitcherId());
        this.setLevel(magFrame.getLevel());
        this.setBgColor(magFrame.getBgColor());
    }

    /**
     * A null obj throws NullPointerException at the first getClass call.
     */
    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Both accepted source classes map identically, and the shot id is read from getViewId
        // rather than a getter of the same name. A change in one branch should be mirrored in the
        // other.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Frame.class) {
            cn.prirorio.mobilecms.bean.Frame objc = (cn.prirorio.mobilecms.bean.Frame) obj;
            this.setId(objc.getId());
            this.setEffectId(objc.getEffectId());
            this.setMusicId(objc.getMusicId());
            this.setShotId(objc.getViewId());
            this.setSoundId(objc.getSoundId());
            this.setVideoId(objc.getVideoId());
            this.setLevel(objc.getLevel());
            this.setSwitcherId(objc.getSwitcherId());
            this.setBgColor(objc.getBgColor());
            // Filtering runs only after every setter, so it works on the fully copied object.
            FieldFilterUtil.filter(this, fields);
        }else if(obj.getClass() == VComicFrame.class){
            VComicFrame objc = (VComicFrame) obj;
            this.setId(objc.getId());
            this.setEffectId(objc.getEffectId());
            this.setMusicId(objc.getMusicId());
            this.setShotId(objc.getViewId());
            this.setSoundId(objc.getSoundId());
            this.setVideoId(objc.getVideoId());
            this.setLevel(objc.getLevel());
            this.setSwitcherId(objc.getSwitcherId());
            this.setBgColor(objc.getBgColor());
            FieldFilterUtil.filter(this, fields);
        } else {
            // Reached for any other class, including subclasses of the two accepted ones, since
            // the checks compare classes exactly. The object keeps whatever values it already had.
            Logger.getLogger(this.getClass().getName()).info("只支持Comment对象");
        }

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getShotId() {
        return shotId;
    }

    public void setShotId(Integer shotId) {
        this.shotId = shotId;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public Integer getSoundId() {
        return soundId;
    }

    public void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }

    public Integer getMusicId() {
        return musicId;
    }

    public void setMusicId(Integer musicId) {
        this.musicId = musicId;
    }

    public Integer getEffectId() {
        return effectId;
    }

    public void setEffectId(Integer effectId) {
        this.effectId = effectId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSwitcherId() {
        return switcherId;
    }

    public void setSwitcherId(Integer switcherId) {
        this.switcherId = switcherId;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }
}
