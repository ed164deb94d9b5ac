/*
 * Last step of a multi-target report. It takes the upload results in target order, stores each
 * result's url in the matching ReportDialog target, and returns the report call that carries all
 * targets as JSON.
 */
package com.lorvavan.chat.module.dialog;

import app.codec.ConversationService;

import com.google.gson.Gson;

import java.util.List;

import io.reactivex.functions.Function;

import v1.UploadResult;

public final class ReportFunction implements Function {
    public final ReportDialog dialog;
    public final String placeholder;

    public ReportFunction(ReportDialog dialog) {
        this.dialog = dialog;
        this.placeholder = "";
    }

    @Override
    public Object apply(Object uploadResults) throws Exception {
        List<UploadResult> results = (List<UploadResult>) uploadResults;
        for (int i = 0, size = results.size(); i < size; ++i) {
            UploadResult result = results.get(i);
            ReportDialog.ReportTarget target;
            // Results beyond the target count are ignored, and targets without a result keep b
            // unset.
            if (i < dialog.selectedTargets.size()) {
                target = dialog.selectedTargets.get(i);
                target.b = result.url;
            }
        }
        // The jid argument is empty here, because the targets inside the JSON name the users.
        final String json = new Gson().toJson(dialog.selectedTargets);
        return ConversationService.getReportService().reportYou(
                "",
                dialog.selectedReport.reportType,
                this.placeholder,
                json);
    }
}
