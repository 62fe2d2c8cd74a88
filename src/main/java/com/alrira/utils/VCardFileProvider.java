package com.alrira.utils;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider of authority alrira.com.provider (a business card's vCard shared by e-mail), beside the
 * manifest's FileProvider of alrira.com.aiworld.provider: this FileProvider reads its paths by one authority
 * only, so one provider can't answer for both.
 */
public class VCardFileProvider extends FileProvider {
}
