/*
 * Result of a store or service call: the no-argument and data constructors give a success, and the
 * two-String constructor gives a failure with a code and message.
 */
package cn.com.qj.bff.core.bean;

/**
 * 操作结果: success, or a failure with its code and message.
 */
public class HtmlJsonReBean {

    /**
     * MemoryStore uses this code for every failure it returns.
     */
    public static final String ERRORCODE = "error";

    private boolean success = true;
    private String errorCode;
    private String msg;
    /**
     * After MemoryStore.save this holds the new Integer id.
     */
    private Object dataObj;

    public HtmlJsonReBean() {
    }

    public HtmlJsonReBean(Object dataObj) {
        this.dataObj = dataObj;
    }

    public HtmlJsonReBean(String errorCode, String msg) {
        this.success = false;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public boolean isSuccess() { return success; }

    public String getErrorCode() { return errorCode; }

    public String getMsg() { return msg; }

    public Object getDataObj() { return dataObj; }
}
