package com.fenrovio.assistcloudesaa.entity;

/**
 * Reply of YunDianNao/Public/UploadFile. data.FullPath is the stored file's path relative to the
 * upload host.
 */
public class UserUploadEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String FullPath;

        public String getFullPath() {
            return FullPath;
        }
    }
}
