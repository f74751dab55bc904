package com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest;

import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMemData;

/**
 * A membership row of community/allcomusrbycomid, read as a join request or invitation.
 */
public class GetRequestSentbyCommunityData extends ResponseGetCommunityMemData {
}
