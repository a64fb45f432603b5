package cube;

/**
 * cubeConselResult 컨설팅 결과를 저장하는 Structure  이다.
 * 
 * 
 **/
 
public class cubeConselResult 
{
	/**
	 * All fields are public and unchecked. The strings start empty rather than null, and
	 * uiConsultTime starts at 0.
	 */
	public int       	uiCampaignId;
	public int       	uiSequenceNo;
	public int       	uiGroup;
	public int       	uiTeam;
	public int       	uiAgentId;
	public int       	BlackList; //폐쇄 사유.
	 									// 0 - 일반 폐쇄
	 									// 1 - 사용자 요청 블랙리스트 리스트 등록
	 									// 2 - 사용자 요청 블랙리스트 리스트에서 제거
	public int       	CallKind; //통화 종류(수신전화/발신전화)
	public String   			sResvDate      = ""; //예약 시간
	public String   			sResvTelNo     = ""; //예약 전화 번호
	public String   			sConsultResult = ""; //컨설팅 결과(프로그램 ID) 
	public int      uiConsultTime = 0; //컨설팅 시간
 
	  /**<
     *  initialize cubeConselResult
     */
    public cubeConselResult()
    {
        super();
     
    }
    
   
	
	
}
