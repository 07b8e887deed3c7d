package com.obbetia.logsdk.sender;

public abstract class AbstractLogSender implements LogSender{
	protected String tag;//日志标签
	public AbstractLogSender(String tag){
		this.tag = tag;
	}

    // 以 '\u0005' 分隔各字段, 以换行结尾
    protected String formatLine(String[] values) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i < values.length-1; i++){
            sb.append(values[i]).append('\u0005');
        }
        sb.append(values[values.length-1]).append('\n');
        return sb.toString();
    }
}
