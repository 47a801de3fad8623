/*
 * Keeps a single backup copy of the database file in the app's private database directory, can put
 * it back in place of the live file, or can delete it. It also holds data fixes that
 * SCMDatabase.onUpdate calls during upgrades. Backup copies the file byte for byte and never
 * overwrites an existing backup, so a fresh snapshot needs deleteBackupDB first. Restore deletes
 * the live file and renames the backup onto its path. Errors are logged or silently dropped rather
 * than thrown.
 */
package cn.pelrino.ysbscm.database.fix;

import android.content.Context;
import android.database.Cursor;

import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.im.utils.ChatTimeoutHelper;

import com.eltetor.TITApplication;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.database.interfaces.IDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class DBFixHelper {

    /**
     * Computed once when the class loads, so the application instance must already exist by then.
     */
    private static final String DB_BACKUP_PATH =
            TITApplication.getInstance().getDir("database", Context.MODE_PRIVATE).getPath()
                    + File.separator + "DB_BACKUP.sqlite";

    /**
     *  将数据库文件备份到备份路径,已存在备份时不再备份
     */
    public static void backupDB() {

        File dbFile;
        File backFile;

        try {
            String dbPath = AppConfig.dbPath;

            dbFile = new File(dbPath);
            if (!dbFile.exists()) {
                return;
            }

            backFile = new File(DB_BACKUP_PATH);
            if (backFile.exists()) {
                // 如果存在备份文件,则不进行备份
                return;
            }

            // The empty target file is created first; if that fails, nothing is copied.
            if (!backFile.createNewFile()) {
                return;
            }
        } catch (Exception e) {
            LogUtil.LogErr(DBFixHelper.class, e);
            return;
        }

        FileInputStream in = null;
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(backFile);
            in = new FileInputStream(dbFile);

            byte[] buffer = new byte[8192];
            int count = 0;
            // read returns -1 at end of file; a 20000-byte file is copied in passes of 8192, 8192
            // and 3616 bytes.
            while ((count = in.read(buffer, 0, 8192)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception ignore) {
            // 复制失败时静默结束
        } finally {
            // Each stream is closed in its own try block, so a failure closing one still lets the
            // other close.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignore) {
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }

    }

    /**
     * 用备份文件替换当前数据库文件
     */
    public static void restoreDB() {
        try {
            String dbPath = AppConfig.dbPath;
            File dbFile = new File(dbPath);
            if (dbFile.exists()) {
                // If the live file cannot be deleted, the method stops and leaves both files as
                // they were.
                if (!dbFile.delete()) {
                    return;
                }
            }

            File backFile = new File(DB_BACKUP_PATH);
            // With no backup present, the live file is already gone at this point and nothing
            // replaces it; after a successful rename, nothing is left at the backup path.
            if (backFile.exists()) {
                backFile.renameTo(dbFile);
            }
        } catch (Exception e) {
            LogUtil.LogErr(DBFixHelper.class, e);
        }

    }

    /**
     * 删除备份文件
     */
    public static void deleteBackupDB() {
        try {
            File file = new File(DB_BACKUP_PATH);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtil.LogErr(DBFixHelper.class, e);
        }
    }


    public static void fix() {
    }

    private static void fix_contact_v230() {
    }

    public static void deleteErrorContact(long userId, int belongUserId) {
        // The ids are concatenated into the SQL, e.g. 42 and 7 give delete from Contact where
        // userid = 42 and belongUserID = 7; SCMDBManager.init() must have run first.
        SCMDBManager.getInstance().execute("delete from Contact where userid = " + userId + " and belongUserID = " + belongUserId);
    }

    /**
     * 标记需要洗数据
     */
    public static void fillContactBelowVersion18(IDatabase database) {
        // Only sets the flag on the timeout helper; no table is read or changed here.
        ChatTimeoutHelper.getHelper().isNeedWashData = true;
    }

    /**
     * 在后台线程中重新统计联系人的未读消息数
     */
    public static void fillContactUnreadCountBelowVersion10(IDatabase database) {
        // The recount runs on a new thread, so onUpdate returns before it finishes.
        new Thread(() -> {
            List<Contact> originContactList = new ArrayList<>();

            Cursor cursor = database.query("select * from Contact");

            // A null cursor or an empty Contact table ends the thread without any update.
            if (cursor == null || cursor.getCount() <= 0) {
                return;
            }

            // moveToFirst followed by do/while visits each row exactly once.
            if (cursor.moveToFirst()) {
                do {
                    Contact model = new Contact();
                    model.setModelByCursor(cursor);
                    originContactList.add(model);
                } while (cursor.moveToNext());
                cursor.close();
            } else {
                return;
            }

            // Each array fills the six placeholders in order: belongUserID, userid and usertype
            // first feed the Chat subquery as toid, fromid and fromtype, then select the Contact
            // row to update.
            List<Object[]> values = new ArrayList<>();
            for (Contact contact : originContactList) {
                values.add(
                        new Object[]{
                                contact.belongUserID,
                                contact.userid,
                                contact.usertype,
                                contact.belongUserID,
                                contact.userid,
                                contact.usertype,
                        }
                );
            }

            // Example: a contact with belongUserID 7, userid 42 and usertype 1 gets unreadMsgCount
            // set to the number of Chat rows with isread 0, toid 7, totype 3, fromid 42 and
            // fromtype 1.
            database.executeTransaction(
                    "update Contact set unreadMsgCount=(" +
                            "select count(msgid) from Chat where " +
                            "isread=0 and " +
                            "(toid=? and totype=3) and " +
                            "fromtype <> 3 and " +
                            "(fromid=? and fromtype=?)) where " +
                            "belongUserID=? and userid=? and usertype=?",
                    values);
        }).start();
    }

}
