/*
 * Describes the app database to the base class: which tables it has, where the file lives, the
 * schema version, and the extra data fixes run during an upgrade.
 */
package cn.pelrino.ysbscm.database.base;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;

import com.eltetor.TITApplication;
import com.eltetor.database.base.BaseDatabase;
import com.eltetor.database.interfaces.ITable;

@SuppressWarnings("unused")
public class SCMDatabase extends BaseDatabase {

    private static SCMDatabase mInstance;

    public static SCMDatabase getInstance() {
        // Created on the first request and reused for every later call.
        if (mInstance == null)
            mInstance = new SCMDatabase();
        return mInstance;
    }

    @Override
    protected ITable[] dbAllTables() {
        // One instance of each table model; these four make up the table list.
        return new ITable[]{
                new ChatMessage(),
                new Contact(),
                new MessageReadBroadcastModel(),
                new ReadBroadcast(),
        };
    }

    @Override
    protected String dbPath() {
        return AppConfig.dbPath;
    }

    @Override
    protected int dbVersion() {
        // The version is read from the database_version integer resource each time this is called.
        return TITApplication.getInstance().getResources().getInteger(R.integer.database_version);
    }

    @Override
    protected void onUpdate(int oldVersion, int newVersion) {
        // The base upgrade runs first, then the fixes; the checks are cumulative, so upgrading
        // from 12 runs both, from 15 only the second, and from 19 neither.
        super.onUpdate(oldVersion, newVersion);
        if (oldVersion <= 13) {
            DBFixHelper.fillContactUnreadCountBelowVersion10(this);
        }

        if (oldVersion <= 18) {
            DBFixHelper.fillContactBelowVersion18(this);
        }
    }
}
