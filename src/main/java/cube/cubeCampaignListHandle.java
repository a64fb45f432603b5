package cube;

//캠페인 리스트 핸들링 결과 수신 struct
public class cubeCampaignListHandle {

	public int ciod_id;
	public int uiCampaignId;   	// 캠페인 아이디
	public int ubListKind;
	/**
	 * ucListMode is a byte while the other kind fields are ints, so it holds only -128 to 127.
	 */
	public byte ucListMode;
	public int ubAppKind;
	public String ucListFileName;      // 리스트 파일 이름
	public int uiListCount;        // 리스트 카운트

	public cubeCampaignListHandle() {
		ciod_id = 0;
		uiCampaignId = 0;
		ubListKind = 0;
		ucListMode = 0;
		ubAppKind = 0;
		ucListFileName = "";
		uiListCount = 0;
	}
}
