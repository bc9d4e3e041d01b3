/*
 * Hands out one lazily created embedded database connection kept in a static field, and on module
 * stop shuts that database down and, if a backup name is set, replaces the current configuration
 * with the saved one. An environment change only clears the field, so the next getDB call builds a
 * fresh connection. Restore deletes the current finedb folder, copies the backup finedb folder and
 * resources files back under the current environment path, then clears the backup name.
 */
package com.fr.web.core.db;

import com.fr.base.FRContext;
import com.fr.data.core.db.DBUtils;
import com.fr.data.impl.JDBCDatabaseConnection;
import com.fr.general.FRLogger;
import com.fr.general.GeneralContext;
import com.fr.general.IOUtils;
import com.fr.general.ModuleContext;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.ModuleStopListener;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;

/**
 * 内置数据库finedb 关闭时恢复backup中保存的配置
 */
public class FineDB {
	
	/**
	 * Shared by all callers and guarded by the class lock in getDB, refreshDB, shutdownDB and the
	 * environment listener.
	 */
	private static JDBCDatabaseConnection db = null;
	
	/**
	 * Joined as a single folder name under the frbak folder of the environment, not as a full
	 * path; empty means shutdown restores nothing.
	 */
	private static String serverConfigBackupPath = StringUtils.EMPTY;
	
	private static final String FR_SERVER_CONFIG_BAK = "frbak";
	private static final String FINEDB_DATA = "db.data";
	private static final String FINEDB_BACKUP = "db.backup";
	private static final String FINEDB_PROP = "db.properties";
	private static final String FINEDB_SCRIPT = "db.script";
	private static final String[] FINEDB_FILES = new String[] { FINEDB_DATA, FINEDB_BACKUP, FINEDB_PROP, FINEDB_SCRIPT }; 
	
	static {
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				// Locks on FineDB.class, the same monitor the static synchronized methods use, so
				// clearing cannot interleave with getDB or shutdownDB.
				synchronized (FineDB.class) {
					db = null;
				}
			}
		});	
        //模块stop的时候同时也shutdown数据库
        ModuleContext.addModuleStopListener(new ModuleStopListener() {
            public void onModuleStop() {
                try {
                    // Failures are only logged, so module stop goes on even when shutdown throws.
                    shutdownDB();
                } catch (Throwable e) {
                	FRContext.getLogger().error("shutdown embdb failed" + e.getMessage());
                }
            }
        });
	}
	
	public synchronized static JDBCDatabaseConnection getDB() {
        // 当db为null时
        if(db == null){
            refreshDB();
        }
		return db;
	}

    private synchronized static void refreshDB(){
        db = DBUtils.getEmbeddedDB("finedb", 2);
    }
	
	// shutdown数据库
	private synchronized static void shutdownDB() throws Exception {
		if (db != null) {
			
			Connection conn = null;
			Statement statement = null;
			try {
				conn = db.createConnection();
				statement = conn.createStatement();
				// Sends the shutdown statement to the embedded database over a new connection.
				statement.execute("shutdown");
			} finally {
				// The field is cleared even when shutdown throws, so the next getDB builds a new
				// connection; the statement is closed before its connection.
				db = null;
				if (statement != null) {
					statement.close();
				}
				if (conn != null) {
					conn.close();
				}
			}
			
			//backup之前保存的配置
			if (StringUtils.isNotEmpty(getServerConfigBackupPath())) {
				deleteCurServerConfig();
				restoreCurServerConfig(getServerConfigBackupPath());
				setServerConfigBackupPath(StringUtils.EMPTY);
			}
		}
	}
	
	//删除指定文件/文件夹
	private static void deleteDirectory(String path) {
		try {
			File file = new File(path);
			if (file.isDirectory()) {
				File subFile[] = file.listFiles();
				// Children are removed depth first, so each directory is already empty when its
				// own delete runs.
				for (File f : subFile) {
					deleteDirectory(f.toString()); 
			        f.delete();  
			    }
			} else {
				file.delete();
			}
			// Deletes the directory itself once its contents are gone; for a plain file this
			// repeats the delete above.
			file.delete();
		} catch (Exception e) {
			FRLogger.getLogger().error(e.getMessage());
		}
		
	}
	
	//移动backup目录下resources里的文件
	private static void moveXmlFiles(String destinationPath, String targetPath) {
		
		File targetFile = new File(targetPath);
		
		try {
			if (targetFile.isDirectory()) {
				File subFile[] = targetFile.listFiles();
				for (File f : subFile) {
					// Each entry of the backup resources folder is copied into the resources
					// folder of the environment path.
					File sourceFile = new File(StableUtils.pathJoin(new String[]{targetPath, f.getName()}));
					IOUtils.copy(sourceFile, new File(StableUtils.pathJoin(new String[]{destinationPath, "resources"})));
				}
			}
			// The backup resources folder is deleted after copying, so the same backup cannot feed
			// a second restore.
			deleteDirectory(targetPath); 
		} catch (IOException e) {
			FRLogger.getLogger().error(e.getMessage());
		}
	}
	
	//移动目标文件夹到要移入的目录
	private static void moveDirectory(String destinationPath, String targetPath) {
		
		File destinationFile = new File(destinationPath);
		File targetFile = new File(targetPath);
		
		try {
			if (destinationFile.exists() && targetFile.exists()) {
				if (destinationFile.isDirectory() && targetFile.isDirectory()) {
					IOUtils.copy(targetFile, destinationFile);
				}
			}
			// The source is deleted even when nothing was copied because one side was missing or
			// not a directory.
			deleteDirectory(targetPath); 
		} catch (IOException e) {
			FRLogger.getLogger().error(e.getMessage());
		}
	}
	
	//删除当前配置
	private static void deleteCurServerConfig() {
        String env = FRContext.getCurrentEnv().getPath();
        String destinationPath = StableUtils.pathJoin(new String[]{env, "finedb"});
		
		deleteDirectory(destinationPath);
	}
	
	//恢复backup中的配置
	private static void restoreCurServerConfig(String backupName) {
        String destinationPath = FRContext.getCurrentEnv().getPath();
		String targetPathDB = StableUtils.pathJoin(new String[]{destinationPath, FR_SERVER_CONFIG_BAK, backupName, "finedb"});
		String targetPathResources = StableUtils.pathJoin(new String[]{destinationPath, FR_SERVER_CONFIG_BAK, backupName,"resources"});
		
		moveDirectory(destinationPath, targetPathDB);
		moveXmlFiles(destinationPath, targetPathResources);
	}

	public static String getServerConfigBackupPath() {
		return serverConfigBackupPath;
	}

	public static void setServerConfigBackupPath(String serverConfigBackupPath) {
		FineDB.serverConfigBackupPath = serverConfigBackupPath;
	}
}
