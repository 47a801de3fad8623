/*
 * Holds the app's single DatabaseManager, bound to the SCMDatabase singleton.
 */
package cn.pelrino.ysbscm.database;

import cn.pelrino.ysbscm.database.base.SCMDatabase;

import com.eltetor.database.DatabaseManager;
import com.eltetor.database.interfaces.IDatabase;

public class SCMDBManager extends DatabaseManager{


    private static SCMDBManager mInstance;

    private SCMDBManager() {
        this(SCMDatabase.getInstance());
    }

    public static SCMDBManager getInstance() {
        // Returns null until init() has run; each later init() call replaces the held instance
        // with a new one.
        return mInstance;
    }

    public static void init() {
        mInstance = new SCMDBManager();
    }

    private SCMDBManager(IDatabase dataBase) {
        super(dataBase);
    }
}
