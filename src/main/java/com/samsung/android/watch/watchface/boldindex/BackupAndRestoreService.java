/*
 * Extends the inherited backup and restore service without adding any behavior.
 */
package com.samsung.android.watch.watchface.boldindex;

import app.watchface.companion.BackupRestoreService;

public class BackupAndRestoreService extends BackupRestoreService {
}
