/*
 * Manages a SQLite store of saved cases in a table named user, and copies records into it from two
 * other stores. Records pass through userList: a load method fills it from a source database, then
 * a save method writes every entry into the current handle inside one transaction and closes that
 * handle. When the target file is new, the default constructor creates the table and, if that
 * works, migrates rows from an older layout. Rows are read by column position and mapped to
 * CollectedCase objects. The record methods loadUserById, insertUserRecord, updateUserProfile and
 * markShared close the handle after one use, so each instance serves one such call.
 */
package com.example.mls.mdspaipan.Util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.mls.mdspaipan.user.CollectedCase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserDbHelper {
    /**
     * Shared handle for every query and write here. It is null when opening failed or after
     * close(); several methods close the handle directly but leave this field set, so isOpen()
     * still returns true afterwards.
     */
    private SQLiteDatabase database;
    /**
     * Table name for every query here, including those run on the older store through
     * queryAllFrom.
     */
    private String tableName = "user";
    /**
     * Staging list between a load step and a save step; a load clears it only when the source has
     * rows, and saveUsersToDb empties it after writing.
     */
    ArrayList<CollectedCase> userList = new ArrayList<CollectedCase>();

    /**
     * Opens the file at getUserE1DbPath. When that file did not exist beforehand, it also creates
     * the user table and copies records from the older store; a failed open leaves database null
     * and skips that work, because createUserTable then returns false.
     */
    public UserDbHelper(){
        StoragePaths sp = new StoragePaths();
        boolean userFileCreateNew = false;

        String userPath = sp.getUserE1DbPath();

        // Existence is checked before openOrCreateDatabase, since that call creates the file and a
        // new store could no longer be told apart.
        if(!sp.isFileExist(userPath)){
            userFileCreateNew = true;
            database = null;
        }

        try {
            database = SQLiteDatabase.openOrCreateDatabase(userPath, null);
        } catch (Exception e) {
            e.printStackTrace();
            database = null;
        }

        if(userFileCreateNew){
            if(createUserTable()){
                // A failed migration is only logged, and the constructor goes on with whatever the
                // table holds.
                if(!migrateOldData()){
                    Log.v("test", "copy data failed");
                }
                // saveUsersLegacy closes the database after the move; the helper is handed back open.
                if(!database.isOpen()){
                    database = SQLiteDatabase.openOrCreateDatabase(userPath, null);
                }
            }
        }
    }

    /**
     * Opens or creates a database at any given path without creating a table, so queries return
     * null unless the file already holds a user table; loadUsersFromDb uses it to read the
     * collection store.
     */
    public UserDbHelper(String path){
        Log.v("test","Db_Util " + path);
        StoragePaths sp = new StoragePaths();

        if(!sp.isFileExist(path)){
            database = null;
        }

        try {
            database = SQLiteDatabase.openOrCreateDatabase(path, null);
        } catch (Exception e) {
            e.printStackTrace();
            database = null;
        }
    }

    /**
     * Opens the older store at getUserDbPath only if its file exists, so a missing old store is
     * not created as an empty file; returns null when it is absent or when opening throws.
     */
    private SQLiteDatabase openUserDb(){
        String userDbPath;
        SQLiteDatabase userdb = null;

        StoragePaths sp = new StoragePaths();
        userDbPath = sp.getUserDbPath();

        Log.v("test", "udb path " + userDbPath);

        if (sp.isFileExist(userDbPath)) {
            try {
                userdb = SQLiteDatabase.openOrCreateDatabase(userDbPath, null);
            } catch (Exception e) {
                userdb = null;
                e.printStackTrace();
            }
        }
        return userdb;
    }

    /**
     * Reports only whether a handle is held, not whether it is still open; see the database field.
     */
    public boolean isOpen(){
        return database!=null;
    }

    public void beginTransaction(){
        database.beginTransaction();
    }

    /**
     * Marks the current transaction successful before ending it, so all writes since
     * beginTransaction are kept together.
     */
    public void commitTransaction(){
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Builds the table used by every read here. Readers fetch columns by position after select *,
     * so this order is part of the contract: id 0, name 1, sex 2, the two birthday strings 3 and
     * 4, flags and city 5 to 10, nine text fields 11 to 19, user_share 20, user_save_time 21.
     * Returns false if the table already exists, no handle is held, or execution throws.
     */
    public boolean createUserTable() {
        String sql = "CREATE TABLE 'user'";
        sql +=" ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL";
        sql +=", 'user_name' VARCHAR DEFAULT nul ";
        sql +=", 'user_sex' INTEGER DEFAULT 1";
        sql +=", 'user_yal_bothday' VARCHAR DEFAULT 2015";
        sql +=", 'user_nl_bothday' INTEGER DEFAULT 1";
        sql +=", 'user_yangli' INTEGER DEFAULT 1";
        sql +=", 'user_real_time' INTEGER DEFAULT 0";
        sql +=", 'user_real_city' VARCHAR DEFAULT anhui";
        sql +=", 'user_month_run' INTEGER DEFAULT 0";
        sql +=", 'user_zaowan_time' INTEGER DEFAULT 1";
        sql +=", 'user_summer_time' INTEGER DEFAULT 1";
        sql +=", 'user_family' VARCHAR DEFAULT good";
        sql +=", 'user_educational' VARCHAR DEFAULT computer";
        sql +=", 'user_profession' VARCHAR DEFAULT teacher";
        sql +=", 'user_marriage' VARCHAR DEFAULT good";
        sql +=", 'user_rich' VARCHAR DEFAULT rich";
        sql +=", 'user_luck' VARCHAR DEFAULT good";
        sql +=", 'user_liuyear' VARCHAR DEFAULT good";
        sql +=", 'user_other' VARCHAR DEFAULT good";
        sql +=", 'user_analysis' VARCHAR DEFAULT fx";
        sql +=", 'user_share' INTEGER DEFAULT 0";
        sql +=", 'user_save_time' INTEGER DEFAULT CURRENT_TIME)";

        return execSql(sql);
    }

    /**
     * Reads every row of the older store into userList, then writes them here with
     * saveUsersLegacy; returns false when the old file is missing or either step fails, and the &&
     * skips the save when loading fails.
     */
    private boolean migrateOldData(){
        SQLiteDatabase olddb;
        olddb = openUserDb();

        if(olddb == null){
            return false;
        }

        return loadUsersFromOldDb(olddb) && saveUsersLegacy();
    }

    /**
     * Reads all records from the collection store into userList and appends them here as new rows;
     * if loading fails nothing is written and this handle stays open, otherwise saveUsersToDb
     * closes it.
     */
    public boolean refreshUsers() {
        //把收藏数据库中的记录复制到当前数据库中
        return loadUsersFromDb() && saveUsersToDb();
    }

    /*
     * load from new structure database
     * */
    private boolean loadUsersFromDb() {
        boolean ret = false;
        StoragePaths sp = new StoragePaths();
        String dbPath = sp.getCollectionStorePath();
        // A second helper on the collection store path; its cursor and handle are closed on every
        // path below, while this object's handle is untouched.
        UserDbHelper db = new UserDbHelper(dbPath);

        Cursor c = db.queryAllUsers();
        if (c == null) {
            db.close();
            return ret;
        }

        CollectedCase tempItem;
        // An empty store counts as success and leaves userList as it was.
        if (c.getCount() == 0) {
            ret = true;
            c.close();
            db.close();
        } else {
            userList.clear();
            while (c.moveToNext()) {
                tempItem = new CollectedCase();
                // Columns are read by position in createUserTable order, so the source store must
                // use that same layout.
                tempItem.id = c.getInt(0);
                tempItem.userName = c.getString(1);
                tempItem.sex = c.getInt(2);
                tempItem.solarBirthday = c.getString(3);
                tempItem.lunarBirthday = c.getString(4);
                // A flag counts as set only when it equals 1; any other value, such as 2, gives
                // false.
                if (c.getInt(5) == 1) {
                    tempItem.useSolarDate = true;
                } else {
                    tempItem.useSolarDate = false;
                }
                if (c.getInt(6) == 1) {
                    tempItem.useRealTime = true;
                } else {
                    tempItem.useRealTime = false;
                }
                tempItem.city = c.getString(7);
                if (c.getInt(8) == 1) {
                    tempItem.leapMonth = true;
                } else {
                    tempItem.leapMonth = false;
                }
                if (c.getInt(9) == 1) {
                    tempItem.useZaowanZi = true;
                } else {
                    tempItem.useZaowanZi = false;
                }
                if (c.getInt(10) == 1) {
                    tempItem.summerTime = true;
                } else {
                    tempItem.summerTime = false;
                }
                tempItem.family = c.getString(11);
                tempItem.educational = c.getString(12);
                tempItem.profession = c.getString(13);
                tempItem.marriage = c.getString(14);
                tempItem.rich = c.getString(15);
                tempItem.luck = c.getString(16);
                tempItem.liuyear = c.getString(17);
                tempItem.other = c.getString(18);
                tempItem.analysis = c.getString(19);
                tempItem.share = c.getInt(20);
                // The save time is kept as a number only; saveTimeText is not filled on this path.
                tempItem.saveTime = c.getLong(21);
                tempItem.saved = true;
                userList.add(tempItem);
            }
            c.close();
            db.close();
            ret = true;
        }
        return ret;
    }

    /*
     * load from old structure database
     * */
    private boolean loadUsersFromOldDb(SQLiteDatabase olddb){
        boolean ret = false;

        Cursor c = queryAllFrom(olddb);
        if(c == null){
            Log.v("getSavedUserList", "c null");
            olddb.close();
            return ret;
        }

        CollectedCase tempItem;
        if(c.getCount() == 0){
            ret = true;
            c.close();
            olddb.close();
        }else{
            userList.clear();
            while(c.moveToNext()){
                tempItem = new CollectedCase();
                tempItem.id = c.getInt(0);
                tempItem.userName = c.getString(1);
                tempItem.sex = c.getInt(2);
                // Sex values 3 and 4 mark real-time use in the old layout: 3 becomes sex 1 and 4
                // becomes sex 0, both with useRealTime set; values 0 and 1 pass through with
                // useRealTime left as it was.
                if(tempItem.sex == 3){
                    tempItem.sex = 1;
                    tempItem.useRealTime = true;
                }
                if(tempItem.sex == 4){
                    tempItem.sex = 0;
                    tempItem.useRealTime = true;
                }

                tempItem.solarYear = c.getInt(3);
                tempItem.solarMonth = c.getInt(4);
                tempItem.solarDay = c.getInt(5);
                tempItem.lunarYear = c.getInt(6);
                tempItem.lunarMonth = c.getInt(7);
                tempItem.lunarDay = c.getInt(8);
                // Columns 9 to 11 are kept as text without interpretation.
                tempItem.oldColumn9 = c.getString(9);
                tempItem.oldColumn10 = c.getString(10);
                tempItem.oldColumn11 = c.getString(11);
                tempItem.hour = c.getInt(12);
                tempItem.minute = c.getInt(13);

                int solarDateFlag = c.getInt(14);
                int leapMonthFlag = c.getInt(15);
                int zaowanZiFlag = c.getInt(16);
                if(solarDateFlag == 1)
                    tempItem.useSolarDate = true;
                else
                    tempItem.useSolarDate = false;

                if(leapMonthFlag == 1)
                    tempItem.leapMonth = true;
                else
                    tempItem.leapMonth = false;

                if(zaowanZiFlag == 1)
                    tempItem.useZaowanZi = true;
                else
                    tempItem.useZaowanZi = false;

                // Save time is taken as milliseconds since the epoch and formatted in the device
                // time zone for saveTimeText; for example 0 formats as 1970-01-01 00:00:00 on a
                // device set to UTC.
                long saveTime = c.getLong(17);

                Date temp = new Date(saveTime);
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tempItem.saveTimeText = time.format(temp);
                tempItem.saveTime = saveTime;
                tempItem.saved = true;

                String[] names = splitNameFields(tempItem.userName);
                if(names.length == 0) //just in case
                {
                    tempItem.userName = "";
                    tempItem.location = "";
                    tempItem.userNote = "";
                    Log.v("test", "name[] 1 item.user_name " + tempItem.userName);
                }
                if(names.length ==1)
                {
                    tempItem.userName = names[0];
                    Log.v("test", "name[] 1 item.user_name " + tempItem.userName);
                }
                if(names.length ==2){
                    tempItem.userName = names[0];
                    tempItem.location = names[1];
                    tempItem.city = names[1];
                    Log.v("test", "name[] 2 item.user_name " + tempItem.userName + " item.location " + tempItem.location);

                }
                // The area part also becomes city, which saveUsersLegacy writes to user_real_city:
                // "Li#Beijing#x" gives name Li, location and city Beijing, note x, while "Li"
                // gives empty location, city and note.
                if(names.length ==3)
                {
                    tempItem.userName = names[0];     //用户名字
                    tempItem.location = names[1];    //地区
                    tempItem.userNote = names[2];

                    tempItem.city = names[1];
                    Log.v("test", "name[] 3 item.user_name " + tempItem.userName + " item.location " + tempItem.location+" item.user_note "+tempItem.userNote);
                }
                userList.add(tempItem);
            }
            c.close();
            olddb.close();
            ret = true;
        }
        return ret;
    }

    /**
     * Inserts every entry of userList here in one transaction, then closes the handle and clears
     * the list. Each row gets a fresh id from AUTOINCREMENT because id is not put, and birthdays
     * are written as the stored strings. Returns false only when no handle is held.
     */
    private boolean saveUsersToDb(){
        boolean ret = true;

        if(!isOpen()){
            Log.v("test", "db.isValid");
            close();
            return false;
        }

        beginTransaction();
        for(int i=0; i<userList.size(); i++){
            CollectedCase tempItem = userList.get(i);
            int useByalmanac = tempItem.useSolarDate?1:0;
            int leapMonth = tempItem.leapMonth?1:0;
            int useRealTime = tempItem.useRealTime?1:0;
            int useZaowanZi = tempItem.useZaowanZi?1:0;

            ContentValues ctv = new ContentValues();
            ctv.put("user_name", tempItem.userName);
            ctv.put("user_sex", tempItem.sex);
            ctv.put("user_yal_bothday", tempItem.solarBirthday);
            ctv.put("user_nl_bothday", tempItem.lunarBirthday);
            ctv.put("user_yangli", useByalmanac);
            ctv.put("user_real_time", useRealTime);
            ctv.put("user_real_city", tempItem.city);
            ctv.put("user_month_run", leapMonth);
            ctv.put("user_zaowan_time", useZaowanZi);
            ctv.put("user_summer_time", tempItem.summerTime?1:0);
            ctv.put("user_family", tempItem.family);
            ctv.put("user_educational", tempItem.educational);
            ctv.put("user_profession", tempItem.profession);
            ctv.put("user_marriage", tempItem.marriage);
            ctv.put("user_rich", tempItem.rich);
            ctv.put("user_luck", tempItem.luck);
            ctv.put("user_liuyear", tempItem.liuyear);
            ctv.put("user_other", tempItem.other);
            ctv.put("user_analysis", tempItem.analysis);
            ctv.put("user_share", tempItem.share);
            ctv.put("user_save_time", tempItem.saveTime);
            insertUser(ctv);
            Log.v("test", " ---  ---   ---   ---   ---   ---");
            Log.v("test","yal:"+tempItem.solarDay);
            Log.v("test","nl:"+tempItem.lunarDay);
            Log.v("test","byal "+tempItem.useSolarDate);
            Log.v("test","run "+leapMonth);
            Log.v("test","real "+useRealTime+","+tempItem.city);
            Log.v("test","analysis "+tempItem.userNote);
        }
        commitTransaction();
        database.close();
        // Clearing keeps a later save from writing these entries again.
        userList.clear();

        return ret;
    }

    /**
     * Writes userList in the form the older layout needs: date parts are joined into strings,
     * summer time and share are fixed at 0, and the note from the packed name goes to
     * user_analysis. Works like saveUsersToDb but leaves userList filled after closing the handle.
     */
    public boolean saveUsersLegacy(){
        boolean ret = true;

        if(!isOpen()){
            Log.v("test", "db.isValid");
            close();
            return false;
        }

        beginTransaction();
        for(int i=0; i<userList.size(); i++){
            CollectedCase tempItem = userList.get(i);
            // Joins year, month, day, hour and minute with '#' and no zero padding: 1990, 5, 3, 8,
            // 30 gives "1990#5#3#8#30". The lunar string reuses the same hour and minute.
            String date1 = String.valueOf(tempItem.solarYear) + "#" +
                    String.valueOf(tempItem.solarMonth) + "#" +
                    String.valueOf(tempItem.solarDay) + "#" +
                    String.valueOf(tempItem.hour) + "#" +
                    String.valueOf(tempItem.minute);

            String date2 = String.valueOf(tempItem.lunarYear) + "#" +
                    String.valueOf(tempItem.lunarMonth) + "#" +
                    String.valueOf(tempItem.lunarDay) + "#" +
                    String.valueOf(tempItem.hour) + "#" +
                    String.valueOf(tempItem.minute);

            int useByalmanac = tempItem.useSolarDate?1:0;
            int leapMonth = tempItem.leapMonth?1:0;
            int useRealTime = tempItem.useRealTime?1:0;
            int useZaowanZi = tempItem.useZaowanZi?1:0;

            ContentValues ctv = new ContentValues();
            ctv.put("user_name", tempItem.userName);
            ctv.put("user_sex", tempItem.sex);
            ctv.put("user_yal_bothday", date1);
            ctv.put("user_nl_bothday", date2);
            ctv.put("user_yangli", useByalmanac);
            ctv.put("user_real_time", useRealTime);
            ctv.put("user_real_city", tempItem.city);
            ctv.put("user_month_run", leapMonth);
            ctv.put("user_zaowan_time", useZaowanZi);
            ctv.put("user_summer_time", 0);
            ctv.put("user_family", tempItem.family);
            ctv.put("user_educational", tempItem.educational);
            ctv.put("user_profession", tempItem.profession);
            ctv.put("user_marriage", tempItem.marriage);
            ctv.put("user_rich", tempItem.rich);
            ctv.put("user_luck", tempItem.luck);
            ctv.put("user_liuyear", tempItem.liuyear);
            ctv.put("user_other", tempItem.other);
            ctv.put("user_analysis", tempItem.userNote);
            ctv.put("user_share", 0);
            ctv.put("user_save_time", tempItem.saveTime);
            insertUser(ctv);
        }
        commitTransaction();
        database.close();

        return ret;
    }

    /**
     * Runs one statement; returns false when no handle is held or the statement throws, and true
     * otherwise.
     */
    public boolean execSql(String sql){

        if(database != null){
            try{
                database.execSQL(sql);
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }

        return database != null;
    }

    public long insertUser(ContentValues contentValues){
        return insertRow(tableName, contentValues);
    }

    /**
     * Returns the new row id, or -1 when no handle is held, insert throws, or insert itself
     * reports failure with -1.
     */
    public long insertRow(String table, ContentValues contentValues){
        long id = -1;
        if(database != null){
            try{
                id=database.insert(table, null, contentValues);
            }catch (Exception e){
                e.printStackTrace();
                return id;
            }
        }
        return id;
    }

    public Cursor queryAllUsers(){

        // Returns every row newest first by user_save_time, or null when the query fails or no
        // handle is held.
        String sql = "select * from "+tableName+" order by user_save_time desc";
        return rawQuery(sql, null);
    }

    /**
     * The where text is pasted in verbatim, so it must be empty or start with the where keyword.
     * Pages count from 0: page 2 with size 10 gives limit 20,10, the 21st to 30th rows.
     */
    public Cursor queryPage(int page, int size, String where){
        String sql = "select * from "+tableName+" "+where+" order by user_save_time desc";
        return rawQuery(sql+" limit "+page*size+","+size, null);
    }

    /**
     * Same query as queryAllUsers but on the caller's database, which must also hold a table named
     * user; used for the older store.
     */
    public Cursor queryAllFrom(SQLiteDatabase db){

        String sql = "select * from "+tableName+" order by user_save_time desc";
        return rawQueryOn(db, sql, null);
    }

    public Cursor queryById(int id){
        String sql = "select * from "+tableName+" where id="+id;
        return rawQuery(sql, null);
    }

    /**
     * Returns null instead of throwing when the statement fails, including when no handle is held,
     * since that NullPointerException is caught too. The caller owns the returned cursor and must
     * close it.
     */
    public Cursor rawQuery(String sql, String[] whereArgs){
        Cursor cursor = null;
        try{
            cursor = database.rawQuery(sql, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return cursor;
    }

    public Cursor rawQueryOn(SQLiteDatabase db, String sql, String[] whereArgs){
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(sql, whereArgs);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return cursor;
    }

    public int deleteById(int id){
        String where = "id="+id;
        return deleteRows(tableName, where);
    }

    /**
     * The where text is used as is, with no arguments; returns the number of rows deleted, 0 when
     * nothing matches, or -1 when no handle is held or delete throws.
     */
    public int deleteRows(String table, String where){
        int id = -1;
        if(database != null){
            try{
                id=database.delete(table, where, null);
            }catch (Exception e){
                e.printStackTrace();
                return id;
            }
        }
        return id;
    }

    /**
     * Can be called more than once; it sets the field to null, so isOpen() then returns false.
     */
    public void close(){
        if(database != null)
            database.close();
        database = null;
    }

    /**
     * Has no null check, so it needs a held handle; returns the number of rows changed, which is 0
     * when the where matches nothing.
     */
    public int updateRows(String tableName, ContentValues values, String where){

        return database.update(tableName, values, where, null);
    }

    /**
     * Splits "name#area#note" at the first two '#' and always returns three entries, with "" for
     * any missing part. "A#B#C" gives [A, B, C], "A#B" gives [A, B, ""], "A" gives [A, "", ""],
     * and "A#B#C#D" keeps "C#D" as the note. An empty input gives three empty strings.
     */
    String[] splitNameFields(String str)/*拆分 "名字#地区#备注"*/
    {
        int length = str.length();
        String[] strTemp = new String[] {
                "",
                "",
                ""
        };
        if(length < 1)
            return strTemp;
        int i = 0;
        // Scans to the first '#'; i ends equal to length when there is none.
        do{
            if(i >= length)
                break;
            if(str.charAt(i) == '#')
            {
                break;
            }
            i++;
        } while(true);
        if(i == length)
        {
            strTemp[0] = str;
        } else
        {
            strTemp[0] = str.substring(0, i);
            // Scans from just after the first '#' for the second one; everything after it, further
            // '#' included, becomes the note.
            int j = i+1;
            do
            {
                if(j >= length)
                    break;
                if(str.charAt(j) == '#')
                {
                    break;
                }
                j++;
            } while(true);
            if(j == length)
                strTemp[1] = str.substring(i + 1, length);
            else
            {
                strTemp[1] = str.substring(i + 1, j);
                strTemp[2] = str.substring(j + 1, length);
            }
        }
        return strTemp;
    }

    /**
     * Reads one row by id in the current layout and formats saveTimeText from the stored
     * millisecond value, while saveTime itself is not set. Returns null when no handle is held,
     * the query fails or no row matches; the handle is closed on each path that reaches the query.
     */
    public CollectedCase loadUserById(int id){
        CollectedCase ret = null;
        if(!isOpen())
            return ret;

        Cursor c = queryById(id);
        if(c == null) {
            database.close();
            return ret;
        }

        if(c.getCount() == 0){
            c.close();
            database.close();
        }else{
            ret = new CollectedCase();

            // id is the primary key, so at most one row matches and only the first is read.
            c.moveToNext();

            ret.id = c.getInt(0);
            ret.userName = c.getString(1);
            ret.sex = c.getInt(2);
            ret.solarBirthday = c.getString(3);
            ret.lunarBirthday = c.getString(4);
            if(c.getInt(5) == 1)  //is by yangli caculated
                ret.useSolarDate = true;
            else
                ret.useSolarDate = false;
            if(c.getInt(6) == 1)  //is by real machine time
                ret.useRealTime = true;
            else
                ret.useRealTime = false;
            ret.city = c.getString(7); //location
            if(c.getInt(8) == 1)
                ret.leapMonth = true;
            else
                ret.leapMonth = false;
            if(c.getInt(9) == 1)  //has zaowan zi
                ret.useZaowanZi = true;
            else
                ret.useZaowanZi = false;
            if(c.getInt(10) == 1)  //is summer time
                ret.summerTime = true;
            else
                ret.summerTime = false;

            ret.family = c.getString(11);
            ret.educational = c.getString(12);
            ret.profession = c.getString(13);
            ret.marriage = c.getString(14);
            ret.rich = c.getString(15);
            ret.luck = c.getString(16);
            ret.liuyear = c.getString(17);
            ret.other = c.getString(18);
            ret.analysis = c.getString(19);
            ret.share = c.getInt(20);

            long saveTime = c.getLong(21);

            Date temp = new Date(saveTime);
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ret.saveTimeText = time.format(temp);
            ret.saved = true;

            c.close();
            database.close();
        }

        return ret;
    }

    /**
     * Inserts one case as a new row, building birthday strings from the separate date fields as
     * saveUsersLegacy does and stamping user_save_time with the current milliseconds. Returns the
     * new id or -1; the handle is closed after the insert but not when user is null.
     */
    public long insertUserRecord(CollectedCase user){
        long ret = -1;
        if(!isOpen())
            return ret;

        if(user == null)
            return ret;

        String date1 = String.valueOf(user.solarYear) + "#" +
                String.valueOf(user.solarMonth) + "#" +
                String.valueOf(user.solarDay) + "#" +
                String.valueOf(user.hour) + "#" +
                String.valueOf(user.minute);

        String date2 = String.valueOf(user.lunarYear) + "#" +
                String.valueOf(user.lunarMonth) + "#" +
                String.valueOf(user.lunarDay) + "#" +
                String.valueOf(user.hour) + "#" +
                String.valueOf(user.minute);

        int useByalmanac = user.useSolarDate?1:0;
        int leapMonth = user.leapMonth?1:0;
        int useRealTime = user.useRealTime?1:0;
        int useZaowanZi = user.useZaowanZi?1:0;
        int summerTime = user.summerTime?1:0;

        ContentValues ctv = new ContentValues();
        ctv.put("user_name", user.userName);
        ctv.put("user_sex", user.sex);
        ctv.put("user_yal_bothday", date1);
        ctv.put("user_nl_bothday", date2);
        ctv.put("user_yangli", useByalmanac);
        ctv.put("user_real_time", useRealTime);
        ctv.put("user_real_city", user.city);
        ctv.put("user_month_run", leapMonth);
        ctv.put("user_zaowan_time", useZaowanZi);
        ctv.put("user_summer_time", summerTime);
        ctv.put("user_family", user.family);
        ctv.put("user_educational", user.educational);
        ctv.put("user_profession", user.profession);
        ctv.put("user_marriage", user.marriage);
        ctv.put("user_rich", user.rich);
        ctv.put("user_luck", user.luck);
        ctv.put("user_liuyear", user.liuyear);
        ctv.put("user_other", user.other);
        ctv.put("user_analysis", user.analysis);
        ctv.put("user_share", user.share);
        ctv.put("user_save_time", System.currentTimeMillis());

        ret = insertUser(ctv);
        database.close();

        // insert already reports failure as -1; this keeps any negative result at -1.
        if(ret < 0)
            ret = -1;

        return ret;
    }

    /**
     * Updates only the name and the nine text fields of row id; birthdays, flags, share and save
     * time stay as stored. The handle is closed afterwards.
     */
    public boolean updateUserProfile(CollectedCase user, int id){
        boolean ret = false;
        if(!isOpen())
            return ret;

        ContentValues ctv = new ContentValues();
        ctv.put("user_name", user.userName);
        ctv.put("user_family", user.family);
        ctv.put("user_educational", user.educational);
        ctv.put("user_profession", user.profession);
        ctv.put("user_marriage", user.marriage);
        ctv.put("user_rich", user.rich);
        ctv.put("user_luck", user.luck);
        ctv.put("user_liuyear", user.liuyear);
        ctv.put("user_other", user.other);
        ctv.put("user_analysis", user.analysis);
        String where = "id="+id;

        long flag = updateRows(tableName, ctv, where);
        database.close();

        // update returns a row count, so this is true even when no row has that id.
        if(flag >= 0)
            ret = true;

        return ret;
    }

    /**
     * Sets user_share to 1 on row id and closes the handle; like updateUserProfile it returns true
     * whenever the update call returns, even if no row matched.
     */
    public boolean markShared(int id){
        boolean ret = false;
        if(!isOpen())
            return ret;

        String where = "id="+id;
        ContentValues ctv = new ContentValues();
        ctv.put("user_share", 1);
        long flag = updateRows(tableName, ctv, where);
        database.close();

        if(flag >= 0)
            ret = true;

        return ret;
    }
}
