/*
 * Runs DataBaseHelper's school table on Robolectric's SQLite: the name search, the test for a
 * code, the code lookup by class, city, name and address, and clearing the table.
 */
package com.raldebex.quizapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void searchGivesAtMostFiveMatchesThenPreschoolAndOthers() {
        // Six matches inserted from 6 down to 1 come back as 1 to 5, so results are cut to five
        // and put in ascending order, not insertion order.
        for (int i = 6; i >= 1; i--) {
            db.insertSchoolListData("MCM" + i, "Green School " + i, "Delhi", "7", "Road " + i);
        }
        db.insertSchoolListData("MCM9", "Blue Academy", "Pune", "27", "Hill Rd");
        // Each row reads name, newline, "Address:- " and address; "green" finds "Green School",
        // and "Preschool" and "Others" end the list even with no match.
        assertEquals(Arrays.asList("Green School 1\nAddress:- Road 1", "Green School 2\nAddress:- Road 2",
                "Green School 3\nAddress:- Road 3", "Green School 4\nAddress:- Road 4",
                "Green School 5\nAddress:- Road 5", "Preschool", "Others"), db.getSchoolList("green"));
        assertEquals(Arrays.asList("Preschool", "Others"), db.getSchoolList("Red"));
    }

    @Test
    public void codeLookupExistsAndDeleteAll() {
        // Robolectric gives each test a fresh application, so the row from the other test is
        // absent here.
        assertTrue(db.mSchoolExist("MCM9"));
        db.insertSchoolListData("MCM9", "Blue Academy", "Pune", "27", "Hill Rd");
        // mSchoolExist gives true while the code is absent and false once it is stored.
        assertFalse(db.mSchoolExist("MCM9"));
        assertEquals("MCM9", db.getSchoolCode("27", "Pune", "Blue Academy", "Hill Rd"));
        // A different city alone yields "", so all four fields must match.
        assertEquals("", db.getSchoolCode("27", "Delhi", "Blue Academy", "Hill Rd"));

        db.deleteAllSchool();
        // After deleteAllSchool the code is reported absent again and its lookup gives "".
        assertTrue(db.mSchoolExist("MCM9"));
        assertEquals("", db.getSchoolCode("27", "Pune", "Blue Academy", "Hill Rd"));
    }
}
