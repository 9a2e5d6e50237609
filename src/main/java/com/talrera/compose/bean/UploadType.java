/*
 * Upload target description: server url, result type, extension, bucket, local file path and an
 * optional key.
 */
package com.talrera.compose.bean;

public class UploadType
{

    /**
     * Stays null unless the six-argument constructor or a direct assignment sets it.
     */
    public String key = null;    //用户上传的路径

    public String url;  //存储服务器的地址
    public String type; //用户存储上传后的类型
    public String ext;
    public String bucket; //对应哪个存储 and 哪个文件bucket之下
    public String filePath;

    /**
     * Leaves key null; the no-argument constructor leaves every field null.
     */
    public UploadType(String url, String type, String ext, String bucket, String filePath)
    {
        this.url = url;
        this.type = type;
        this.ext = ext;
        this.bucket = bucket;
        this.filePath = filePath;
    }

    public UploadType(){

    }

    public UploadType(String key, String url, String type, String ext, String bucket, String filePath) {
        this.key = key;
        this.url = url;
        this.type = type;
        this.ext = ext;
        this.bucket = bucket;
        this.filePath = filePath;
    }
}
