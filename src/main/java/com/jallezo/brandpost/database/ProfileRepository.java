package com.jallezo.brandpost.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.DesignElement;
import com.jallezo.brandpost.model.PosterItem;
import com.jallezo.brandpost.model.ProfileData;

import java.util.ArrayList;

/**
 * The app's local database. It keeps the user's profiles of the four kinds (profile_type 1
 * business, 2 personal, 3 political, 4 NGO), the saved frame and poster designs (as
 * BackgroundPreview JSON, by design type), the saved designs of the "my design" tab, the posters
 * kept on the device, and a cache of poster details fetched from the server.
 */
public class ProfileRepository extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "brandpost.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PROFILE = "profile";
    private static final String TABLE_FRAMES = "saved_frames";
    private static final String TABLE_DESIGNS = "designs";
    private static final String TABLE_LOCAL_POSTERS = "local_posters";
    private static final String TABLE_POSTER_DETAILS = "poster_details";

    private static final int TYPE_BUSINESS = 1;
    private static final int TYPE_PERSONAL = 2;
    private static final int TYPE_POLITICAL = 3;
    private static final int TYPE_NGO = 4;

    private final Gson gson = new Gson();

    public ProfileRepository(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PROFILE + " ("
                + "bus_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, businessName TEXT, businessId TEXT, email TEXT, address TEXT, website TEXT, "
                + "person_name TEXT, fMobile TEXT, sMobile TEXT, socialeAccount TEXT, socialeAccountFB TEXT, "
                + "socialeAccountTwitter TEXT, profilePhoto TEXT, Isdefault INTEGER DEFAULT 0, "
                + "IsActive INTEGER DEFAULT 0, filepath TEXT, serverId TEXT, profile_type INTEGER DEFAULT 0, "
                + "Issync INTEGER DEFAULT 0, mongo_id TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_FRAMES + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DESIGNS + " ("
                + "dbid INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, draft INTEGER DEFAULT 0, "
                + "width INTEGER, height INTEGER, imagePath TEXT, mainPath TEXT, item_order INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_LOCAL_POSTERS + " ("
                + "poster_id TEXT PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_POSTER_DETAILS + " ("
                + "poster_id TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists so far.
    }

    /**
     * Opens the database, creating its tables on first use. Safe to run off the main thread.
     */
    public void initialize() {
        getWritableDatabase();
    }

    // ---------------------------------------------------------------------------------------
    // Profiles
    // ---------------------------------------------------------------------------------------

    public boolean hasBusinessProfile() {
        return hasProfileOfType(TYPE_BUSINESS);
    }

    public boolean hasPersonalProfile() {
        return hasProfileOfType(TYPE_PERSONAL);
    }

    public boolean hasPoliticalProfile() {
        return hasProfileOfType(TYPE_POLITICAL);
    }

    public boolean hasNgoProfile() {
        return hasProfileOfType(TYPE_NGO);
    }

    private boolean hasProfileOfType(int type) {
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILE, new String[]{"bus_id"},
                "profile_type = ?", new String[]{String.valueOf(type)}, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Profiles of one kind (1 business, 2 personal, 3 political, 4 NGO) in the order they were
     * added. Empty when there are none.
     */
    public ArrayList<BusinessProfile> getProfilesByType(int type) {
        ArrayList<BusinessProfile> profiles = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILE, null, "profile_type = ?",
                new String[]{String.valueOf(type)}, null, null, "bus_id ASC");
        try {
            while (cursor.moveToNext()) {
                profiles.add(readProfile(cursor));
            }
        } finally {
            cursor.close();
        }
        return profiles;
    }

    /**
     * The profile with this local id, or null when there is none.
     */
    public BusinessProfile getProfileById(int busId) {
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILE, null, "bus_id = ?",
                new String[]{String.valueOf(busId)}, null, null, null);
        try {
            return cursor.moveToFirst() ? readProfile(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the profile as a new row (its bus_id is not used) and returns the new local id, or -1
     * when the insert failed.
     */
    public long insertProfile(BusinessProfile profile) {
        return getWritableDatabase().insert(TABLE_PROFILE, null, toValues(profile));
    }

    /**
     * Writes every field of the profile to the row with its bus_id. Returns false when no row has
     * that id.
     */
    public boolean updateProfile(BusinessProfile profile) {
        int rows = getWritableDatabase().update(TABLE_PROFILE, toValues(profile), "bus_id = ?",
                new String[]{String.valueOf(profile.getBus_id())});
        return rows > 0;
    }

    public void deleteProfile(int busId) {
        getWritableDatabase().delete(TABLE_PROFILE, "bus_id = ?", new String[]{String.valueOf(busId)});
    }

    /**
     * Saves a profile received from the server: the row with the same server id is updated, or a
     * new row is added. logoPath and photoPath are the local files of its business_logo and
     * profile_photo (null when it has none). The fields are laid out as the profile screens keep
     * them for each kind. Returns the local id of the row, or -1 when the insert failed.
     */
    public long saveProfile(ProfileData data, String logoPath, String photoPath) {
        BusinessProfile profile = new BusinessProfile();
        int type = data.getProfileType();
        profile.setProfile_type(type);
        profile.setServerId(data.getId());
        profile.setIsdefault(data.getIsDefault());
        profile.setIsActive(data.getIsActive());
        profile.setIssync(1);
        profile.setPerson_name(data.getName());
        profile.setName(data.getBusinessName());
        profile.setAddress(data.getAddress());
        profile.setfMobile(data.getMobile1());
        profile.setsMobile(data.getMobile2());
        profile.setSocialeAccount(data.getInstaId());
        profile.setSocialeAccountFB(data.getFbId());
        profile.setSocialeAccountTwitter(data.getTwitterId());
        if (type == TYPE_BUSINESS) {
            profile.setBusinessId(data.getCategoryId());
            profile.setBusinessName(data.getBusinessCategory());
            profile.setEmail(data.getEmail());
            profile.setWebsite(data.getWebsite());
            profile.setFilepath(logoPath);
            profile.setProfilePhoto(photoPath);
        } else if (type == TYPE_NGO) {
            // NGO: the designation is kept in businessName and the logo in businessId.
            profile.setBusinessName(data.getDesignation());
            profile.setEmail(data.getEmail());
            profile.setWebsite(data.getWebsite());
            profile.setBusinessId(logoPath);
            profile.setFilepath(photoPath);
        } else {
            // Personal and political: the designation is kept in email; a political profile keeps
            // its party logo in website.
            profile.setBusinessId(data.getCategoryId());
            profile.setBusinessName(data.getBusinessCategory());
            profile.setEmail(data.getDesignation());
            profile.setWebsite(type == TYPE_POLITICAL ? logoPath : "");
            profile.setFilepath(photoPath);
        }

        int busId = findProfileByServerId(data.getId());
        if (busId != 0) {
            profile.setBus_id(busId);
            updateProfile(profile);
            return busId;
        }
        return insertProfile(profile);
    }

    private int findProfileByServerId(String serverId) {
        if (serverId == null) {
            return 0;
        }
        Cursor cursor = getReadableDatabase().query(TABLE_PROFILE, new String[]{"bus_id"},
                "serverId = ?", new String[]{serverId}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private ContentValues toValues(BusinessProfile profile) {
        ContentValues values = new ContentValues();
        values.put("name", profile.getName());
        values.put("businessName", profile.getBusinessName());
        values.put("businessId", profile.getBusinessId());
        values.put("email", profile.getEmail());
        values.put("address", profile.getAddress());
        values.put("website", profile.getWebsite());
        values.put("person_name", profile.getPerson_name());
        values.put("fMobile", profile.getfMobile());
        values.put("sMobile", profile.getsMobile());
        values.put("socialeAccount", profile.getSocialeAccount());
        values.put("socialeAccountFB", profile.getSocialeAccountFB());
        values.put("socialeAccountTwitter", profile.getSocialeAccountTwitter());
        values.put("profilePhoto", profile.getProfilePhoto());
        values.put("Isdefault", profile.getIsdefault());
        values.put("IsActive", profile.getIsActive());
        values.put("filepath", profile.getFilepath());
        values.put("serverId", profile.getServerId());
        values.put("profile_type", profile.getProfile_type());
        values.put("Issync", profile.getIssync());
        values.put("mongo_id", profile.getMongo_id());
        return values;
    }

    private BusinessProfile readProfile(Cursor cursor) {
        BusinessProfile profile = new BusinessProfile();
        profile.setBus_id(cursor.getInt(cursor.getColumnIndexOrThrow("bus_id")));
        profile.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        profile.setBusinessName(cursor.getString(cursor.getColumnIndexOrThrow("businessName")));
        profile.setBusinessId(cursor.getString(cursor.getColumnIndexOrThrow("businessId")));
        profile.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        profile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
        profile.setWebsite(cursor.getString(cursor.getColumnIndexOrThrow("website")));
        profile.setPerson_name(cursor.getString(cursor.getColumnIndexOrThrow("person_name")));
        profile.setfMobile(cursor.getString(cursor.getColumnIndexOrThrow("fMobile")));
        profile.setsMobile(cursor.getString(cursor.getColumnIndexOrThrow("sMobile")));
        profile.setSocialeAccount(cursor.getString(cursor.getColumnIndexOrThrow("socialeAccount")));
        profile.setSocialeAccountFB(cursor.getString(cursor.getColumnIndexOrThrow("socialeAccountFB")));
        profile.setSocialeAccountTwitter(cursor.getString(cursor.getColumnIndexOrThrow("socialeAccountTwitter")));
        profile.setProfilePhoto(cursor.getString(cursor.getColumnIndexOrThrow("profilePhoto")));
        profile.setIsdefault(cursor.getInt(cursor.getColumnIndexOrThrow("Isdefault")));
        profile.setIsActive(cursor.getInt(cursor.getColumnIndexOrThrow("IsActive")));
        profile.setFilepath(cursor.getString(cursor.getColumnIndexOrThrow("filepath")));
        profile.setServerId(cursor.getString(cursor.getColumnIndexOrThrow("serverId")));
        profile.setProfile_type(cursor.getInt(cursor.getColumnIndexOrThrow("profile_type")));
        profile.setIssync(cursor.getInt(cursor.getColumnIndexOrThrow("Issync")));
        profile.setMongo_id(cursor.getString(cursor.getColumnIndexOrThrow("mongo_id")));
        return profile;
    }

    // ---------------------------------------------------------------------------------------
    // Saved frames and posters
    // ---------------------------------------------------------------------------------------

    /**
     * The designs saved under a design type (1 business post, 2 story, 5 personal, 6 political,
     * 7 NGO, 10 poster), oldest first, each marked as coming from the database, with its row's id.
     */
    public ArrayList<BackgroundPreview> getSavedFrames(int type) {
        ArrayList<BackgroundPreview> frames = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FRAMES, new String[]{"data", "id"}, "type = ?",
                new String[]{String.valueOf(type)}, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                BackgroundPreview frame = gson.fromJson(cursor.getString(0), BackgroundPreview.class);
                if (frame != null) {
                    frame.setComeDb(true);
                    frame.setDbId(cursor.getLong(1));
                    frames.add(frame);
                }
            }
        } finally {
            cursor.close();
        }
        return frames;
    }

    /**
     * The saved designs of the "my design" tab, oldest first.
     */
    public ArrayList<DesignElement> getSavedDesigns() {
        ArrayList<DesignElement> designs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_DESIGNS, null, null, null, null, null, "dbid ASC");
        try {
            while (cursor.moveToNext()) {
                DesignElement design = new DesignElement();
                design.setDbid(cursor.getInt(cursor.getColumnIndexOrThrow("dbid")));
                design.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                design.setDraft(cursor.getInt(cursor.getColumnIndexOrThrow("draft")));
                design.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                design.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                design.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("imagePath")));
                design.setMainPath(cursor.getString(cursor.getColumnIndexOrThrow("mainPath")));
                design.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow("item_order")));
                design.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                designs.add(design);
            }
        } finally {
            cursor.close();
        }
        return designs;
    }

    /**
     * The posters kept on the device, in the order they were kept.
     */
    public ArrayList<PosterItem> getLocalPosters() {
        ArrayList<PosterItem> posters = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_LOCAL_POSTERS, new String[]{"data"}, null, null,
                null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                PosterItem poster = gson.fromJson(cursor.getString(0), PosterItem.class);
                if (poster != null) {
                    posters.add(poster);
                }
            }
        } finally {
            cursor.close();
        }
        return posters;
    }

    /**
     * Keeps a poster on the device (a liked poster), replacing an earlier copy with the same id.
     */
    public void saveLocalPoster(PosterItem poster) {
        ContentValues values = new ContentValues();
        values.put("poster_id", poster.getId());
        values.put("data", gson.toJson(poster));
        getWritableDatabase().insertWithOnConflict(TABLE_LOCAL_POSTERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteLocalPoster(String posterId) {
        getWritableDatabase().delete(TABLE_LOCAL_POSTERS, "poster_id = ?", new String[]{posterId});
    }

    // ---------------------------------------------------------------------------------------
    // Poster details cache
    // ---------------------------------------------------------------------------------------

    /**
     * The cached details of a poster, looked up by its id or its mongo id, or null when they
     * have not been fetched yet (or were cleared by syncFrames).
     */
    public BackgroundPreview getPoster(String id, String mongoId) {
        String otherId = mongoId != null ? mongoId : id;
        if (id == null) {
            id = otherId;
        }
        if (id == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().query(TABLE_POSTER_DETAILS, new String[]{"data"},
                "poster_id = ? OR poster_id = ?", new String[]{id, otherId}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                return gson.fromJson(cursor.getString(0), BackgroundPreview.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Caches the details JSON of a poster under its id, replacing what was cached before.
     */
    public void savePoster(String json, String id) {
        ContentValues values = new ContentValues();
        values.put("poster_id", id);
        values.put("data", json);
        getWritableDatabase().insertWithOnConflict(TABLE_POSTER_DETAILS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Drops the cached poster and frame details so they are fetched from the server again.
     */
    public void syncFrames() {
        getWritableDatabase().delete(TABLE_POSTER_DETAILS, null, null);
    }

    /**
     * Saves a design (BackgroundPreview JSON) under a design type; getSavedFrames(type) lists it.
     */
    public long saveFrame(String json, int type) {
        return saveFrame(json, type, 0);
    }

    /**
     * The same in the row of this id (a design saved before takes its own place), or in a new row
     * when the id is 0. Returns the row's id.
     */
    public long saveFrame(String json, int type, long id) {
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put("id", id);
        }
        values.put("type", type);
        values.put("data", json);
        return getWritableDatabase().insertWithOnConflict(TABLE_FRAMES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
