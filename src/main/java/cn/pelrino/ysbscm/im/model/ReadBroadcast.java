/*
 * Stores a read receipt in table ReadBroadcast, keyed by peer id and type, original sender id and
 * type, and the owning user id that the constructor takes from LoginHelper. equals and hashCode
 * use those same five key fields, so instances behave consistently as keys in hash-based
 * collections. setFromContact builds a fresh receipt for a contact stamped with server time, and
 * setModelByMap keeps readctime non-null after loading.
 */
package cn.pelrino.ysbscm.im.model;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.database.model.DBModelBase;
import cn.pelrino.ysbscm.im.net.IMServerTime;

import com.eltetor.database.interfaces.DBField;
import com.eltetor.database.interfaces.PrimaryKey;
import com.brivovik.im.constants.MessageTypeConstants;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ReadBroadcast extends DBModelBase {

    @DBField
    @PrimaryKey
    public int fromid;

    @DBField
    @PrimaryKey
    public int fromtype;

    @DBField
    public String msgid;

    @DBField
    public Date ctime;

    @DBField
    public int msgtype;

    @DBField
    public Date rtime;

    /**
     * origfromid and origfromtype default to 0 and still take part in the key and in equality.
     */
    @DBField
    @PrimaryKey
    public int origfromid = 0;

    @DBField
    @PrimaryKey
    public int origfromtype = 0;

    /**
     * Starts at the epoch instead of null; setModelByMap restores the same default.
     */
    @DBField
    public Date readctime = new Date(0);

    @DBField
    @PrimaryKey
    public int belongUserId;

    public ReadBroadcast() {
        belongUserId = LoginHelper.getUserId();
    }

    @Override
    public String getTableName() {
        return "ReadBroadcast";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a ReadBroadcast.
        if (o == null || ReadBroadcast.class != o.getClass()) return false;
        ReadBroadcast that = (ReadBroadcast) o;
        return fromid == that.fromid &&
               fromtype == that.fromtype &&
               origfromid == that.origfromid &&
               origfromtype == that.origfromtype &&
               belongUserId == that.belongUserId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromid, fromtype, origfromid, origfromtype, belongUserId);
    }

    public void setFromContact(Contact contact) {
        if (contact == null) {
            return;
        }

        // Each call creates a new random msgid, so two calls for the same contact give different
        // ids.
        this.msgid = UUID.randomUUID().toString();
        Date now = IMServerTime.getServerTime();
        this.ctime = now;
        // contact.userid is cast to int to fit this field.
        this.fromid = (int) contact.userid;
        this.fromtype = contact.usertype;
        // ctime and readctime refer to the same server-time Date object.
        this.readctime = now;
        this.msgtype = MessageTypeConstants.MSG_TYPE_SCM_ONLY_NOTIFY_MSG_READED;
    }

    @Override
    public void setModelByMap(Map map) {
        super.setModelByMap(map);

        // After the parent fills fields from the map, a null readctime is replaced with new
        // Date(0), matching the default of a new instance.
        if (readctime == null) {
            readctime = new Date(0);
        }
    }
}
