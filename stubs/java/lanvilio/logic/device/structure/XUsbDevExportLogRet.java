// Stand-in for the device-service client (lanvilio.logic, outside code that cannot be had): callback payload.
package lanvilio.logic.device.structure;

public class XUsbDevExportLogRet {

}
