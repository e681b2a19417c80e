/*
 * Callbacks through which MsgPersenter hands message-center and system-notice data to a screen.
 */
package hbt.gz.ui_message.view;

import hbt.gz.base.BaseView;
import hbt.gz.enpty.MsgData;
import hbt.gz.enpty.SysMsgData;

public interface MsgView extends BaseView{
    void getMsg(MsgData msgData);
    void getSysMsg(SysMsgData sysMsgData);
}
