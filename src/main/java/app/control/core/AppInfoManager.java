/*
 * Keeps one database row per package name in the greenDAO table of AppInfoEntity, and splits the
 * rows into a selected list and an unselected list. insertIfAbsent adds a row for an app,
 * unselected and unpinned. initDefaultApps seeds six built-in function entries, pinned, with the
 * first four selected at indices 0 to 3, and refreshes their titles on later runs.
 * removeUninstalledApps deletes unpinned rows whose package is no longer installed. setSelected
 * and setSelectedIndex write a caller's edit of one entity straight back, and all methods share
 * one DAO taken from the application's DaoSession.
 */
package app.control.core;

import java.util.List;

import app.constants.AppConstants;
import org.greenrobot.greendao.query.QueryBuilder;
import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.entity.AppInfoEntity;
import cyrilio.com.controlcenter.entity.CustomAppInfo;
import cyrilio.com.controlcenter.greendao.AppInfoEntityDao;
import cyrilio.com.controlcenter.greendao.DaoSession;

public class AppInfoManager {
    public static AppInfoManager instance;
    public AppInfoEntityDao appInfoDao;
    public DaoSession daoSession;

    /**
     * The DAO comes from BaseApplication's session, so that session must exist before the first
     * getInstance call.
     */
    public AppInfoManager() {
        daoSession = BaseApplication.getDaoSession();
        appInfoDao = daoSession.getAppInfoEntityDao();
    }

    /**
     * Lazy double-checked creation: the first caller builds the instance and every later call
     * returns that same object.
     */
    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 插入应用信息（如果不存在）
     */
    public void insertIfAbsent(CustomAppInfo appInfo) {
        // Any failure in the lookup or the save is printed and swallowed, so the caller never
        // learns whether a row was added; unique() also fails here if more than one row shares the
        // package name.
        try {
            QueryBuilder<AppInfoEntity> queryBuilder = appInfoDao.queryBuilder();
            queryBuilder.where(AppInfoEntityDao.Properties.PkgName.eq(appInfo.getPkgName()));
            AppInfoEntity entity = queryBuilder.build().unique();

            // New rows get IsNeedTop false and SelectedIndex -1, which places them after the
            // pinned rows in getUnselectedApps and makes them candidates for
            // removeUninstalledApps.
            if (entity == null) {
                AppInfoEntity newEntry = new AppInfoEntity();
                newEntry.setPkgName(appInfo.getPkgName());
                newEntry.setAppName(appInfo.getAppName());
                newEntry.setIsNeedTop(false);
                newEntry.setIsSelected(false);
                newEntry.setSelectedIndex(-1);
                appInfoDao.save(newEntry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已选中的应用列表
     */
    public List<AppInfoEntity> getSelectedApps() {
        // The order comes only from SelectedIndex, so callers must keep the indexes of selected
        // rows distinct through setSelectedIndex for the order to be stable.
        QueryBuilder<AppInfoEntity> queryBuilder = appInfoDao.queryBuilder();
        queryBuilder.where(AppInfoEntityDao.Properties.IsSelected.eq(true));
        queryBuilder.orderAsc(AppInfoEntityDao.Properties.SelectedIndex);
        return queryBuilder.list();
    }

    /**
     * 获取未选中的应用列表
     */
    public List<AppInfoEntity> getUnselectedApps() {
        QueryBuilder<AppInfoEntity> queryBuilder = appInfoDao.queryBuilder();
        queryBuilder.where(AppInfoEntityDao.Properties.IsSelected.eq(false));
        // The descending sort on the boolean puts pinned rows (true) first, then the database
        // sorts each group by AppName.
        queryBuilder.orderDesc(AppInfoEntityDao.Properties.IsNeedTop);
        queryBuilder.orderAsc(AppInfoEntityDao.Properties.AppName);
        return queryBuilder.list();
    }

    /**
     * 初始化或更新内置默认应用（计算器、相机、钟表、闪光灯、录屏、截屏）
     */
    public void initDefaultApps() {
        // This array runs parallel to defaultTitles: the package at index i gets the title at
        // index i, so both arrays must keep the same length and order.
        String[] defaultPkgs = {
            "controller.function.calculator",
            "controller.function.camera",
            "controller.function.clock",
            "controller.function.flash_light",
            "controller.function.record",
            "controller.function.screenshot"
        };
        String[] defaultTitles = {
            AppConstants.calculatorTitle,
            AppConstants.cameraTitle,
            AppConstants.clockTitle,
            AppConstants.flashlightTitle,
            AppConstants.recordTitle,
            AppConstants.captureTitle
        };

        for (int i = 0; i < defaultPkgs.length; i++) {
            String pkg = defaultPkgs[i];
            QueryBuilder<AppInfoEntity> query = appInfoDao.queryBuilder();
            query.where(AppInfoEntityDao.Properties.PkgName.eq(pkg));
            AppInfoEntity entity = query.build().unique();

            // For a new row, i 0 to 3 gives selected with SelectedIndex 0 to 3, while i 4 and 5
            // give unselected with -1. An existing row keeps its selection and index, and only its
            // name is replaced with the current constant.
            if (entity == null) {
                AppInfoEntity newEntity = new AppInfoEntity();
                newEntity.setPkgName(pkg);
                newEntity.setAppName(defaultTitles[i]);
                newEntity.setIsNeedTop(true);

                // 默认选中前4个
                boolean isDefaultSelected = i < 4;
                newEntity.setIsSelected(isDefaultSelected);
                newEntity.setSelectedIndex(isDefaultSelected ? i : -1);

                appInfoDao.save(newEntity);
            } else {
                // 更新标题
                entity.setAppName(defaultTitles[i]);
                appInfoDao.update(entity);
            }
        }
    }

    /**
     * 清理已卸载的应用数据（如果不属于内置应用）
     */
    public void removeUninstalledApps() {
        // 检查不置顶且未安装的，移除
        // 因为内置应用标记为 IsNeedTop=true，所以不会被清理
        QueryBuilder<AppInfoEntity> query = appInfoDao.queryBuilder();
        query.where(AppInfoEntityDao.Properties.IsNeedTop.eq(false));
        List<AppInfoEntity> candidates = query.list();

        // Each uninstalled candidate goes through removeApp, which looks the row up again by
        // package name before deleting it.
        for (AppInfoEntity entity : candidates) {
            if (!PackageUtils.isPackageInstalled(BaseApplication.getAppContext(), entity.getPkgName())) {
                removeApp(entity.getPkgName());
            }
        }
    }

    /**
     * 设置应用选中状态
     */
    public void setSelected(AppInfoEntity entity, boolean selected) {
        // Only the selection flag changes; SelectedIndex is left as it was, so callers set the
        // order separately.
        entity.setIsSelected(selected);
        appInfoDao.update(entity);
    }

    /**
     * 更新应用排序索引
     */
    public void setSelectedIndex(AppInfoEntity entity, int index) {
        entity.setSelectedIndex(index);
        appInfoDao.update(entity);
    }

    /**
     * 删除应用
     */
    public void removeApp(String pkgName) {
        QueryBuilder<AppInfoEntity> query = appInfoDao.queryBuilder();
        query.where(AppInfoEntityDao.Properties.PkgName.eq(pkgName));
        AppInfoEntity entity = query.build().unique();
        // An unknown package name is ignored.
        if (entity != null) {
            appInfoDao.delete(entity);
        }
    }
}
