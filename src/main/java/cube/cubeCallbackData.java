/*
 * Plain holder for one callback record, with no behaviour of its own. Most fields get their start
 * values at declaration. The constructor fills those declared without one (iBlackFlag,
 * strReCallTime, strRecallTelNo, uiFileIndex, employee_id, uiAgentID, uiCallKind) and sets
 * strCustName to "" a second time. As a result, no String field of a new instance is null.
 */
package cube;

public class cubeCallbackData
{
	public int uiCmId = 0;
    public int uiCmSq = 0;

    public String strCustKey = "";
    public String strCustName = "";

    public String strCustKey2 = "";
    public String strCustKey3 = "";

    public String strCustChar1 = "";
    public String strCustChar2 = "";
    public String strCustChar3 = "";
    public String strCustChar4 = "";
    public String strCustChar5 = "";
    public String strCustChar6 = "";
    public String strCustChar7 = "";

    public String strTelNo1 = "";
    public String strTelNo2 = "";
    public String strTelNo3 = "";
    public String strTelNo4 = "";
    public String strTelNo5 = "";

    public String strTkData = "";
    public String strMailAdd = "";
    public String strSMSPhone = "";

    public int iBlackFlag;

    public String strReCallTime;
    public String strRecallTelNo;
    
    public int uiFileIndex;
    public String employee_id;
    public int uiAgentID;
    public int uiCallKind;
    
    public cubeCallbackData()
    {
		strCustName = "";
		iBlackFlag = 0;
		strReCallTime = "";
		strRecallTelNo = "";
		
		uiFileIndex =0;
		employee_id ="";
		uiAgentID = 0;
		uiCallKind = 0;
	}
};
