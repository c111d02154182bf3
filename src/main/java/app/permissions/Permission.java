/*
 * Holds a fixed table of permission strings, each paired with a small integer level, so other code
 * can look up or rank the permissions an app declares. Each constant is built once, when the class
 * loads, through the two-argument constructor, which stores the string and the level. The stored
 * values are read back through getName and getLevel, and nothing in this enum compares, sums or
 * filters them. A caller holding a raw permission string has to scan values() and compare
 * getName(), because valueOf matches the constant identifier, not the stored string.
 */
package app.permissions;

/**
 * Declaration order matters: values(), ordinal() and compareTo() all follow it. Adding a constant
 * anywhere but the end shifts the ordinal of every constant after it.
 */
public enum Permission {
	/**
	 * Each constant passes two arguments, the full permission string and its level. For example,
	 * ACCESS_CHECKIN_PROPERTIES stores "android.permission.ACCESS_CHECKIN_PROPERTIES" and 0.
	 */
	ACCESS_CHECKIN_PROPERTIES                 ("android.permission.ACCESS_CHECKIN_PROPERTIES"                 ,0),
	ACCESS_COARSE_LOCATION                    ("android.permission.ACCESS_COARSE_LOCATION"                    ,1),
	/**
	 * Related permissions do not share a level automatically. Each constant's level is written out
	 * by hand, so ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION both carry 1 only because both
	 * literals say 1.
	 */
	ACCESS_FINE_LOCATION                      ("android.permission.ACCESS_FINE_LOCATION"                      ,1),
	ACCESS_LOCATION_EXTRA_COMMANDS            ("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"            ,1),
	ACCESS_MOCK_LOCATION                      ("android.permission.ACCESS_MOCK_LOCATION"                      ,1),
	/**
	 * ACCESS_NETWORK_STATE carries 0, so getLevel() on it returns 0. A level of 0 is an ordinary
	 * value here, not a missing entry.
	 */
	ACCESS_NETWORK_STATE                      ("android.permission.ACCESS_NETWORK_STATE"                      ,0),
	ACCESS_SURFACE_FLINGER                    ("android.permission.ACCESS_SURFACE_FLINGER"                    ,0),
	ACCESS_WIFI_STATE                         ("android.permission.ACCESS_WIFI_STATE"                         ,0),
	ADD_SYSTEM_SERVICE                        ("android.permission.ADD_SYSTEM_SERVICE"                        ,0),
	BATTERY_STATS                             ("android.permission.BATTERY_STATS"                             ,0),
	BLUETOOTH                                 ("android.permission.BLUETOOTH"                                 ,1),
	BLUETOOTH_ADMIN                           ("android.permission.BLUETOOTH_ADMIN"                           ,0),
	/**
	 * BRICK is one of the constants carrying the top level, 2. getLevel() returns 2 for it.
	 */
	BRICK                                     ("android.permission.BRICK"                                     ,2),
	BROADCAST_PACKAGE_REMOVED                 ("android.permission.BROADCAST_PACKAGE_REMOVED"                 ,1),
	BROADCAST_STICKY                          ("android.permission.BROADCAST_STICKY"                          ,1),
	/**
	 * CALL_PHONE and CALL_PRIVILEGED both carry 2, so levels repeat across constants. A level
	 * alone cannot identify a constant; use getName() or the constant itself for that.
	 */
	CALL_PHONE                                ("android.permission.CALL_PHONE"                                ,2),
	CALL_PRIVILEGED                           ("android.permission.CALL_PRIVILEGED"                           ,2),
	CAMERA                                    ("android.permission.CAMERA"                                    ,0),
	CHANGE_COMPONENT_ENABLED_STATE            ("android.permission.CHANGE_COMPONENT_ENABLED_STATE"            ,1),
	CHANGE_CONFIGURATION                      ("android.permission.CHANGE_CONFIGURATION"                      ,0),
	CHANGE_NETWORK_STATE                      ("android.permission.CHANGE_NETWORK_STATE"                      ,0),
	CHANGE_WIFI_STATE                         ("android.permission.CHANGE_WIFI_STATE"                         ,0),
	CLEAR_APP_CACHE                           ("android.permission.CLEAR_APP_CACHE"                           ,0),
	CLEAR_APP_USER_DATA                       ("android.permission.CLEAR_APP_USER_DATA"                       ,1),
	CONTROL_LOCATION_UPDATES                  ("android.permission.CONTROL_LOCATION_UPDATES"                  ,0),
	DELETE_CACHE_FILES                        ("android.permission.DELETE_CACHE_FILES"                        ,0),
	DELETE_PACKAGES                           ("android.permission.DELETE_PACKAGES"                           ,0),
	DEVICE_POWER                              ("android.permission.DEVICE_POWER"                              ,0),
	/**
	 * DIAGNOSTIC carries 2 while nearby DISABLE_KEYGUARD and DUMP carry 0. Neighbouring entries in
	 * the alphabetical run have no bearing on each other's levels.
	 */
	DIAGNOSTIC                                ("android.permission.DIAGNOSTIC"                                ,2),
	DISABLE_KEYGUARD                          ("android.permission.DISABLE_KEYGUARD"                          ,0),
	DUMP                                      ("android.permission.DUMP"                                      ,0),
	EXPAND_STATUS_BAR                         ("android.permission.EXPAND_STATUS_BAR"                         ,0),
	FACTORY_TEST                              ("android.permission.FACTORY_TEST"                              ,0),
	FLASHLIGHT                                ("android.permission.FLASHLIGHT"                                ,0),
	FORCE_BACK                                ("android.permission.FORCE_BACK"                                ,0),
	FOTA_UPDATE                               ("android.permission.FOTA_UPDATE"                               ,0),
	GET_ACCOUNTS                              ("android.permission.GET_ACCOUNTS"                              ,0),
	GET_PACKAGE_SIZE                          ("android.permission.GET_PACKAGE_SIZE"                          ,0),
	GET_TASKS                                 ("android.permission.GET_TASKS"                                 ,1),
	HARDWARE_TEST                             ("android.permission.HARDWARE_TEST"                             ,0),
	INJECT_EVENTS                             ("android.permission.INJECT_EVENTS"                             ,2),
	/**
	 * INSTALL_PACKAGES carries 1 but DELETE_PACKAGES above carries 0. Paired operations can hold
	 * different levels, so change one without assuming the other follows.
	 */
	INSTALL_PACKAGES                          ("android.permission.INSTALL_PACKAGES"                          ,1),
	INTERNAL_SYSTEM_WINDOW                    ("android.permission.INTERNAL_SYSTEM_WINDOW"                    ,0),
	INTERNET                                  ("android.permission.INTERNET"                                  ,0),
	MANAGE_APP_TOKENS                         ("android.permission.MANAGE_APP_TOKENS"                         ,0),
	MASTER_CLEAR                              ("android.permission.MASTER_CLEAR"                              ,2),
	MODIFY_AUDIO_SETTINGS                     ("android.permission.MODIFY_AUDIO_SETTINGS"                     ,0),
	MODIFY_PHONE_STATE                        ("android.permission.MODIFY_PHONE_STATE"                        ,1),
	MOUNT_UNMOUNT_FILESYSTEMS                 ("android.permission.MOUNT_UNMOUNT_FILESYSTEMS"                 ,0),
	PERSISTENT_ACTIVITY                       ("android.permission.PERSISTENT_ACTIVITY"                       ,0),
	/**
	 * PROCESS_OUTGOING_CALLS carries 2. Any code that ranks or filters by level treats it like
	 * CALL_PHONE and SEND_SMS.
	 */
	PROCESS_OUTGOING_CALLS                    ("android.permission.PROCESS_OUTGOING_CALLS"                    ,2),
	READ_CALENDAR                             ("android.permission.READ_CALENDAR"                             ,1),
	READ_CONTACTS                             ("android.permission.READ_CONTACTS"                             ,1),
	READ_FRAME_BUFFER                         ("android.permission.READ_FRAME_BUFFER"                         ,0),
	READ_INPUT_STATE                          ("android.permission.READ_INPUT_STATE"                          ,2),
	READ_LOGS                                 ("android.permission.READ_LOGS"                                 ,0),
	READ_OWNER_DATA                           ("android.permission.READ_OWNER_DATA"                           ,1),
	/**
	 * READ_SMS carries 2, RECEIVE_SMS 1 and WRITE_SMS 1. Within one family the levels differ, so
	 * editing one constant never updates the others.
	 */
	READ_SMS                                  ("android.permission.READ_SMS"                                  ,2),
	READ_SYNC_SETTINGS                        ("android.permission.READ_SYNC_SETTINGS"                        ,0),
	READ_SYNC_STATS                           ("android.permission.READ_SYNC_STATS"                           ,0),
	REBOOT                                    ("android.permission.REBOOT"                                    ,1),
	RECEIVE_BOOT_COMPLETED                    ("android.permission.RECEIVE_BOOT_COMPLETED"                    ,1),
	RECEIVE_MMS                               ("android.permission.RECEIVE_MMS"                               ,1),
	RECEIVE_SMS                               ("android.permission.RECEIVE_SMS"                               ,1),
	RECEIVE_WAP_PUSH                          ("android.permission.RECEIVE_WAP_PUSH"                          ,1),
	RECORD_AUDIO                              ("android.permission.RECORD_AUDIO"                              ,1),
	REORDER_TASKS                             ("android.permission.REORDER_TASKS"                             ,1),
	RESTART_PACKAGES                          ("android.permission.RESTART_PACKAGES"                          ,0),
	/**
	 * SEND_SMS carries 2. A caller adding up levels over, say, INTERNET (0), READ_SMS (2) and
	 * SEND_SMS (2) would reach 4.
	 */
	SEND_SMS                                  ("android.permission.SEND_SMS"                                  ,2),
	SET_ACTIVITY_WATCHER                      ("android.permission.SET_ACTIVITY_WATCHER"                      ,1),
	SET_ALWAYS_FINISH                         ("android.permission.SET_ALWAYS_FINISH"                         ,0),
	SET_ANIMATION_SCALE                       ("android.permission.SET_ANIMATION_SCALE"                       ,0),
	SET_DEBUG_APP                             ("android.permission.SET_DEBUG_APP"                             ,1),
	SET_ORIENTATION                           ("android.permission.SET_ORIENTATION"                           ,0),
	SET_PREFERRED_APPLICATIONS                ("android.permission.SET_PREFERRED_APPLICATIONS"                ,1),
	SET_PROCESS_FOREGROUND                    ("android.permission.SET_PROCESS_FOREGROUND"                    ,0),
	SET_PROCESS_LIMIT                         ("android.permission.SET_PROCESS_LIMIT"                         ,0),
	SET_TIME_ZONE                             ("android.permission.SET_TIME_ZONE"                             ,0),
	SET_WALLPAPER                             ("android.permission.SET_WALLPAPER"                             ,0),
	SET_WALLPAPER_HINTS                       ("android.permission.SET_WALLPAPER_HINTS"                       ,0),
	SIGNAL_PERSISTENT_PROCESSES               ("android.permission.SIGNAL_PERSISTENT_PROCESSES"               ,0),
	STATUS_BAR                                ("android.permission.STATUS_BAR"                                ,0),
	SUBSCRIBED_FEEDS_READ                     ("android.permission.SUBSCRIBED_FEEDS_READ"                     ,0),
	SUBSCRIBED_FEEDS_WRITE                    ("android.permission.SUBSCRIBED_FEEDS_WRITE"                    ,1),
	SYSTEM_ALERT_WINDOW                       ("android.permission.SYSTEM_ALERT_WINDOW"                       ,1),
	VIBRATE                                   ("android.permission.VIBRATE"                                   ,0),
	WAKE_LOCK                                 ("android.permission.WAKE_LOCK"                                 ,0),
	WRITE_APN_SETTINGS                        ("android.permission.WRITE_APN_SETTINGS"                        ,0),
	WRITE_CALENDAR                            ("android.permission.WRITE_CALENDAR"                            ,1),
	WRITE_CONTACTS                            ("android.permission.WRITE_CONTACTS"                            ,1),
	WRITE_GSERVICES                           ("android.permission.WRITE_GSERVICES"                           ,0),
	WRITE_OWNER_DATA                          ("android.permission.WRITE_OWNER_DATA"                          ,1),
	WRITE_SETTINGS                            ("android.permission.WRITE_SETTINGS"                            ,1),
	WRITE_SMS                                 ("android.permission.WRITE_SMS"                                 ,1),
	/**
	 * This ends the first alphabetically ordered run of constants.
	 */
	WRITE_SYNC_SETTINGS                       ("android.permission.WRITE_SYNC_SETTINGS"                       ,1),
	/**
	 * A second alphabetical run starts here, so the list as a whole is not sorted by identifier or
	 * by string. A binary search over values() by getName() would miss entries; a linear scan
	 * works.
	 */
	ACCESS_CACHE_FILESYSTEM                   ("android.permission.ACCESS_CACHE_FILESYSTEM"                   ,0),
	ACCOUNT_MANAGER                           ("android.permission.ACCOUNT_MANAGER"                           ,0),
	ASEC_ACCESS                               ("android.permission.ASEC_ACCESS"                               ,0),
	ASEC_CREATE                               ("android.permission.ASEC_CREATE"                               ,0),
	ASEC_DESTROY                              ("android.permission.ASEC_DESTROY"                              ,0),
	ASEC_MOUNT_UNMOUNT                        ("android.permission.ASEC_MOUNT_UNMOUNT"                        ,0),
	ASEC_RENAME                               ("android.permission.ASEC_RENAME"                               ,0),
	AUTHENTICATE_ACCOUNTS                     ("android.permission.AUTHENTICATE_ACCOUNTS"                     ,0),
	BACKUP                                    ("android.permission.BACKUP"                                    ,0),
	BIND_APPWIDGET                            ("android.permission.BIND_APPWIDGET"                            ,0),
	BIND_DEVICE_ADMIN                         ("android.permission.BIND_DEVICE_ADMIN"                         ,0),
	BIND_INPUT_METHOD                         ("android.permission.BIND_INPUT_METHOD"                         ,0),
	BIND_WALLPAPER                            ("android.permission.BIND_WALLPAPER"                            ,0),
	BROADCAST_SMS                             ("android.permission.BROADCAST_SMS"                             ,1),
	/**
	 * This string does not begin with "android.permission.", unlike most entries. Code that builds
	 * or strips that prefix to map between identifier and string would get this constant wrong;
	 * compare against getName() exactly.
	 */
	C2D_MESSAGE                               ("android.intent.category.MASTER_CLEAR.permission.C2D_MESSAGE"  ,1),
	CHANGE_BACKGROUND_DATA_SETTING            ("android.permission.CHANGE_BACKGROUND_DATA_SETTING"            ,0),
	CHANGE_WIFI_MULTICAST_STATE               ("android.permission.CHANGE_WIFI_MULTICAST_STATE"               ,1),
	COPY_PROTECTED_DATA                       ("android.permission.COPY_PROTECTED_DATA"                       ,1),
	FORCE_STOP_PACKAGES                       ("android.permission.FORCE_STOP_PACKAGES"                       ,0),
	GLOBAL_SEARCH                             ("android.permission.GLOBAL_SEARCH"                             ,0),
	GLOBAL_SEARCH_CONTROL                     ("android.permission.GLOBAL_SEARCH_CONTROL"                     ,0),
	INSTALL_LOCATION_PROVIDER                 ("android.permission.INSTALL_LOCATION_PROVIDER"                 ,1),
	KILL_BACKGROUND_PROCESSES                 ("android.permission.KILL_BACKGROUND_PROCESSES"                 ,0),
	LEDS                                      ("android.permission.LEDS"                                      ,0),
	MANAGE_ACCOUNTS                           ("android.permission.MANAGE_ACCOUNTS"                           ,0),
	MEIZU_SYS_PHONE_FUNC                      ("android.permission.MEIZU_SYS_PHONE_FUNC"                      ,0),
	/**
	 * MOUNT_FORMAT_FILESYSTEMS carries 2 while MOUNT_UNMOUNT_FILESYSTEMS carries 0. This is
	 * another case where similar names get different levels.
	 */
	MOUNT_FORMAT_FILESYSTEMS                  ("android.permission.MOUNT_FORMAT_FILESYSTEMS"                  ,2),
	MOVE_PACKAGE                              ("android.permission.MOVE_PACKAGE"                              ,0),
	PACKAGE_USAGE_STATS                       ("android.permission.PACKAGE_USAGE_STATS"                       ,0),
	PERFORM_CDMA_PROVISIONING                 ("android.permission.PERFORM_CDMA_PROVISIONING"                 ,1),
	/**
	 * READ_CONTACTS_SUPER carries 2 but WRITE_CONTACTS_SUPER carries 0. Each level is set
	 * independently.
	 */
	READ_CONTACTS_SUPER                       ("android.permission.READ_CONTACTS_SUPER"                       ,2),
	READ_HISTORY_BOOKMARKS                    ("android.permission.READ_HISTORY_BOOKMARKS"                    ,1),
	READ_PHONE_STATE                          ("android.permission.READ_PHONE_STATE"                          ,1),
	READ_USER_DICTIONARY                      ("android.permission.READ_USER_DICTIONARY"                      ,0),
	SET_TIME                                  ("android.permission.SET_TIME"                                  ,0),
	SET_WALLPAPER_COMPONENT                   ("android.permission.SET_WALLPAPER_COMPONENT"                   ,0),
	SHUTDOWN                                  ("android.permission.SHUTDOWN"                                  ,0),
	STOP_APP_SWITCHES                         ("android.permission.STOP_APP_SWITCHES"                         ,0),
	UPDATE_DEVICE_STATS                       ("android.permission.UPDATE_DEVICE_STATS"                       ,0),
	USE_CREDENTIALS                           ("android.permission.USE_CREDENTIALS"                           ,0),
	WRITE_CONTACTS_SUPER                      ("android.permission.WRITE_CONTACTS_SUPER"                      ,0),
	WRITE_EXTERNAL_STORAGE                    ("android.permission.WRITE_EXTERNAL_STORAGE"                    ,0),
	/**
	 * This string uses a "com.android.browser.permission." prefix rather than
	 * "android.permission.". It is a second case where a fixed-prefix mapping fails.
	 */
	WRITE_HISTORY_BOOKMARKS                   ("com.android.browser.permission.WRITE_HISTORY_BOOKMARKS"       ,0),
	WRITE_SECURE_SETTINGS                     ("android.permission.WRITE_SECURE_SETTINGS"                     ,1),
	/**
	 * The semicolon ends the constant list. Java requires it before any field, constructor or
	 * method, and new constants go before it, separated by commas.
	 */
	WRITE_USER_DICTIONARY                     ("android.permission.WRITE_USER_DICTIONARY"                     ,1);
	
	/**
	 * This is the full permission string, not the identifier. It is separate from Enum.name():
	 * READ_SMS.name() gives "READ_SMS", while READ_SMS.getName() gives
	 * "android.permission.READ_SMS". It is set once in the constructor, and nothing else in this
	 * enum assigns it.
	 */
	private String name;

	// weight attached to the permission, from 0 to 2
	private int level;
	
	/**
	 * An enum constructor is implicitly private and runs once per constant, in declaration order,
	 * during class initialization. Code outside the enum cannot create new permissions; extending
	 * the table means adding a constant above.
	 */
	Permission(String name, int level) {
		this.name = name;
		this.level = level;
	}
	
	/**
	 * Returns the stored permission string, for example "android.permission.INTERNET" for
	 * INTERNET. Callers matching manifest entries should compare this value, not name().
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the stored level with no computation. For example, CALL_PHONE.getLevel() is 2,
	 * REBOOT.getLevel() is 1 and CAMERA.getLevel() is 0.
	 */
	public int getLevel() {
		return level;
	}

}
