/*
 * Runs one contact through the DBPicker and DBSaver calls and DBFixHelper in order: insert,
 * existence check, update, query by where clause and count, then delete. Each step builds a new
 * picker or saver and checks the result of the step before it.
 */
package cn.pelrino.ysbscm.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.database.DBPicker.DBPicker;
import cn.pelrino.ysbscm.database.DBSaver.DBSaver;
import cn.pelrino.ysbscm.database.fix.DBFixHelper;

/**
 * The app's local database as the contact list uses it: a contact is saved once, picked back by
 * its key, updated, and a wrong contact is removed by the fix helper.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Test
    public void contactIsSavedPickedUpdatedAndFixed() {
        Contact contact = new Contact();
        contact.userid = 880001;
        contact.belongUserID = "2001";
        contact.username = "示例药房";

        // The contact must be absent at the start, so the test depends on a fresh database for
        // each run.
        assertFalse(new DBPicker().isModelExists(contact));
        assertTrue(new DBSaver().insertModel(contact).isOK);
        assertTrue(new DBPicker().isModelExists(contact));

        contact.username = "示例大药房";
        assertTrue(new DBSaver().updateModel(contact).isOK);
        // The where clause is raw SQL text; belongUserID is a String field, so its value is
        // quoted.
        Contact picked = new DBPicker().pickModel(Contact.class, "userid = 880001 and belongUserID = '2001'");
        assertNotNull(picked);
        assertEquals("示例大药房", picked.username);
        // A count of 1 shows that updateModel changed the existing row rather than adding a second
        // one.
        assertEquals(1, new DBPicker().pickModelCount(Contact.class, "userid = 880001"));

        // Takes both ids as numbers; 2001 here corresponds to the string "2001" saved in
        // belongUserID.
        DBFixHelper.deleteErrorContact(880001, 2001);
        assertFalse(new DBPicker().isModelExists(contact));
        assertNull(new DBPicker().pickModel(Contact.class, "userid = 880001"));
    }
}
