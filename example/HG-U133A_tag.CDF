[CDF]
Version=GC3.0

[Chip]
Name=HG-U133A_tag
Rows=22
Cols=12
NumberOfUnits=12
MaxUnit=12
NumQCUnits=0
ChipReference=

[Unit1]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=1
UnitType=3
NumberBlocks=1

[Unit1_Block1]
Name=203508_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=0	0	N	control	203508_at	0	13	A	T	A	0	0	-1	-1	99	
Cell2=0	1	N	control	203508_at	0	13	A	A	A	0	12	-1	-1	99	
Cell3=0	2	N	control	203508_at	1	13	C	G	C	1	24	-1	-1	99	
Cell4=0	3	N	control	203508_at	1	13	C	C	C	1	36	-1	-1	99	
Cell5=0	4	N	control	203508_at	2	13	G	C	G	2	48	-1	-1	99	
Cell6=0	5	N	control	203508_at	2	13	G	G	G	2	60	-1	-1	99	
Cell7=0	6	N	control	203508_at	3	13	T	A	T	3	72	-1	-1	99	
Cell8=0	7	N	control	203508_at	3	13	T	T	T	3	84	-1	-1	99	
Cell9=0	8	N	control	203508_at	4	13	A	T	A	4	96	-1	-1	99	
Cell10=0	9	N	control	203508_at	4	13	A	A	A	4	108	-1	-1	99	
Cell11=0	10	N	control	203508_at	5	13	C	G	C	5	120	-1	-1	99	
Cell12=0	11	N	control	203508_at	5	13	C	C	C	5	132	-1	-1	99	
Cell13=0	12	N	control	203508_at	6	13	G	C	G	6	144	-1	-1	99	
Cell14=0	13	N	control	203508_at	6	13	G	G	G	6	156	-1	-1	99	
Cell15=0	14	N	control	203508_at	7	13	T	A	T	7	168	-1	-1	99	
Cell16=0	15	N	control	203508_at	7	13	T	T	T	7	180	-1	-1	99	
Cell17=0	16	N	control	203508_at	8	13	A	T	A	8	192	-1	-1	99	
Cell18=0	17	N	control	203508_at	8	13	A	A	A	8	204	-1	-1	99	
Cell19=0	18	N	control	203508_at	9	13	C	G	C	9	216	-1	-1	99	
Cell20=0	19	N	control	203508_at	9	13	C	C	C	9	228	-1	-1	99	
Cell21=0	20	N	control	203508_at	10	13	G	C	G	10	240	-1	-1	99	
Cell22=0	21	N	control	203508_at	10	13	G	G	G	10	252	-1	-1	99	

[Unit2]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=2
UnitType=3
NumberBlocks=1

[Unit2_Block1]
Name=204563_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=1	0	N	control	204563_at	0	13	C	G	C	0	1	-1	-1	99	
Cell2=1	1	N	control	204563_at	0	13	C	C	C	0	13	-1	-1	99	
Cell3=1	2	N	control	204563_at	1	13	G	C	G	1	25	-1	-1	99	
Cell4=1	3	N	control	204563_at	1	13	G	G	G	1	37	-1	-1	99	
Cell5=1	4	N	control	204563_at	2	13	T	A	T	2	49	-1	-1	99	
Cell6=1	5	N	control	204563_at	2	13	T	T	T	2	61	-1	-1	99	
Cell7=1	6	N	control	204563_at	3	13	A	T	A	3	73	-1	-1	99	
Cell8=1	7	N	control	204563_at	3	13	A	A	A	3	85	-1	-1	99	
Cell9=1	8	N	control	204563_at	4	13	C	G	C	4	97	-1	-1	99	
Cell10=1	9	N	control	204563_at	4	13	C	C	C	4	109	-1	-1	99	
Cell11=1	10	N	control	204563_at	5	13	G	C	G	5	121	-1	-1	99	
Cell12=1	11	N	control	204563_at	5	13	G	G	G	5	133	-1	-1	99	
Cell13=1	12	N	control	204563_at	6	13	T	A	T	6	145	-1	-1	99	
Cell14=1	13	N	control	204563_at	6	13	T	T	T	6	157	-1	-1	99	
Cell15=1	14	N	control	204563_at	7	13	A	T	A	7	169	-1	-1	99	
Cell16=1	15	N	control	204563_at	7	13	A	A	A	7	181	-1	-1	99	
Cell17=1	16	N	control	204563_at	8	13	C	G	C	8	193	-1	-1	99	
Cell18=1	17	N	control	204563_at	8	13	C	C	C	8	205	-1	-1	99	
Cell19=1	18	N	control	204563_at	9	13	G	C	G	9	217	-1	-1	99	
Cell20=1	19	N	control	204563_at	9	13	G	G	G	9	229	-1	-1	99	
Cell21=1	20	N	control	204563_at	10	13	T	A	T	10	241	-1	-1	99	
Cell22=1	21	N	control	204563_at	10	13	T	T	T	10	253	-1	-1	99	

[Unit3]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=3
UnitType=3
NumberBlocks=1

[Unit3_Block1]
Name=204205_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=2	0	N	control	204205_at	0	13	G	C	G	0	2	-1	-1	99	
Cell2=2	1	N	control	204205_at	0	13	G	G	G	0	14	-1	-1	99	
Cell3=2	2	N	control	204205_at	1	13	T	A	T	1	26	-1	-1	99	
Cell4=2	3	N	control	204205_at	1	13	T	T	T	1	38	-1	-1	99	
Cell5=2	4	N	control	204205_at	2	13	A	T	A	2	50	-1	-1	99	
Cell6=2	5	N	control	204205_at	2	13	A	A	A	2	62	-1	-1	99	
Cell7=2	6	N	control	204205_at	3	13	C	G	C	3	74	-1	-1	99	
Cell8=2	7	N	control	204205_at	3	13	C	C	C	3	86	-1	-1	99	
Cell9=2	8	N	control	204205_at	4	13	G	C	G	4	98	-1	-1	99	
Cell10=2	9	N	control	204205_at	4	13	G	G	G	4	110	-1	-1	99	
Cell11=2	10	N	control	204205_at	5	13	T	A	T	5	122	-1	-1	99	
Cell12=2	11	N	control	204205_at	5	13	T	T	T	5	134	-1	-1	99	
Cell13=2	12	N	control	204205_at	6	13	A	T	A	6	146	-1	-1	99	
Cell14=2	13	N	control	204205_at	6	13	A	A	A	6	158	-1	-1	99	
Cell15=2	14	N	control	204205_at	7	13	C	G	C	7	170	-1	-1	99	
Cell16=2	15	N	control	204205_at	7	13	C	C	C	7	182	-1	-1	99	
Cell17=2	16	N	control	204205_at	8	13	G	C	G	8	194	-1	-1	99	
Cell18=2	17	N	control	204205_at	8	13	G	G	G	8	206	-1	-1	99	
Cell19=2	18	N	control	204205_at	9	13	T	A	T	9	218	-1	-1	99	
Cell20=2	19	N	control	204205_at	9	13	T	T	T	9	230	-1	-1	99	
Cell21=2	20	N	control	204205_at	10	13	A	T	A	10	242	-1	-1	99	
Cell22=2	21	N	control	204205_at	10	13	A	A	A	10	254	-1	-1	99	

[Unit4]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=4
UnitType=3
NumberBlocks=1

[Unit4_Block1]
Name=AFFX-BioB-5_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=3	0	N	control	AFFX-BioB-5_at	0	13	T	A	T	0	3	-1	-1	99	
Cell2=3	1	N	control	AFFX-BioB-5_at	0	13	T	T	T	0	15	-1	-1	99	
Cell3=3	2	N	control	AFFX-BioB-5_at	1	13	A	T	A	1	27	-1	-1	99	
Cell4=3	3	N	control	AFFX-BioB-5_at	1	13	A	A	A	1	39	-1	-1	99	
Cell5=3	4	N	control	AFFX-BioB-5_at	2	13	C	G	C	2	51	-1	-1	99	
Cell6=3	5	N	control	AFFX-BioB-5_at	2	13	C	C	C	2	63	-1	-1	99	
Cell7=3	6	N	control	AFFX-BioB-5_at	3	13	G	C	G	3	75	-1	-1	99	
Cell8=3	7	N	control	AFFX-BioB-5_at	3	13	G	G	G	3	87	-1	-1	99	
Cell9=3	8	N	control	AFFX-BioB-5_at	4	13	T	A	T	4	99	-1	-1	99	
Cell10=3	9	N	control	AFFX-BioB-5_at	4	13	T	T	T	4	111	-1	-1	99	
Cell11=3	10	N	control	AFFX-BioB-5_at	5	13	A	T	A	5	123	-1	-1	99	
Cell12=3	11	N	control	AFFX-BioB-5_at	5	13	A	A	A	5	135	-1	-1	99	
Cell13=3	12	N	control	AFFX-BioB-5_at	6	13	C	G	C	6	147	-1	-1	99	
Cell14=3	13	N	control	AFFX-BioB-5_at	6	13	C	C	C	6	159	-1	-1	99	
Cell15=3	14	N	control	AFFX-BioB-5_at	7	13	G	C	G	7	171	-1	-1	99	
Cell16=3	15	N	control	AFFX-BioB-5_at	7	13	G	G	G	7	183	-1	-1	99	
Cell17=3	16	N	control	AFFX-BioB-5_at	8	13	T	A	T	8	195	-1	-1	99	
Cell18=3	17	N	control	AFFX-BioB-5_at	8	13	T	T	T	8	207	-1	-1	99	
Cell19=3	18	N	control	AFFX-BioB-5_at	9	13	A	T	A	9	219	-1	-1	99	
Cell20=3	19	N	control	AFFX-BioB-5_at	9	13	A	A	A	9	231	-1	-1	99	
Cell21=3	20	N	control	AFFX-BioB-5_at	10	13	C	G	C	10	243	-1	-1	99	
Cell22=3	21	N	control	AFFX-BioB-5_at	10	13	C	C	C	10	255	-1	-1	99	

[Unit5]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=5
UnitType=3
NumberBlocks=1

[Unit5_Block1]
Name=200000_s_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=4	0	N	control	200000_s_at	0	13	A	T	A	0	4	-1	-1	99	
Cell2=4	1	N	control	200000_s_at	0	13	A	A	A	0	16	-1	-1	99	
Cell3=4	2	N	control	200000_s_at	1	13	C	G	C	1	28	-1	-1	99	
Cell4=4	3	N	control	200000_s_at	1	13	C	C	C	1	40	-1	-1	99	
Cell5=4	4	N	control	200000_s_at	2	13	G	C	G	2	52	-1	-1	99	
Cell6=4	5	N	control	200000_s_at	2	13	G	G	G	2	64	-1	-1	99	
Cell7=4	6	N	control	200000_s_at	3	13	T	A	T	3	76	-1	-1	99	
Cell8=4	7	N	control	200000_s_at	3	13	T	T	T	3	88	-1	-1	99	
Cell9=4	8	N	control	200000_s_at	4	13	A	T	A	4	100	-1	-1	99	
Cell10=4	9	N	control	200000_s_at	4	13	A	A	A	4	112	-1	-1	99	
Cell11=4	10	N	control	200000_s_at	5	13	C	G	C	5	124	-1	-1	99	
Cell12=4	11	N	control	200000_s_at	5	13	C	C	C	5	136	-1	-1	99	
Cell13=4	12	N	control	200000_s_at	6	13	G	C	G	6	148	-1	-1	99	
Cell14=4	13	N	control	200000_s_at	6	13	G	G	G	6	160	-1	-1	99	
Cell15=4	14	N	control	200000_s_at	7	13	T	A	T	7	172	-1	-1	99	
Cell16=4	15	N	control	200000_s_at	7	13	T	T	T	7	184	-1	-1	99	
Cell17=4	16	N	control	200000_s_at	8	13	A	T	A	8	196	-1	-1	99	
Cell18=4	17	N	control	200000_s_at	8	13	A	A	A	8	208	-1	-1	99	
Cell19=4	18	N	control	200000_s_at	9	13	C	G	C	9	220	-1	-1	99	
Cell20=4	19	N	control	200000_s_at	9	13	C	C	C	9	232	-1	-1	99	
Cell21=4	20	N	control	200000_s_at	10	13	G	C	G	10	244	-1	-1	99	
Cell22=4	21	N	control	200000_s_at	10	13	G	G	G	10	256	-1	-1	99	

[Unit6]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=6
UnitType=3
NumberBlocks=1

[Unit6_Block1]
Name=200001_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=5	0	N	control	200001_at	0	13	C	G	C	0	5	-1	-1	99	
Cell2=5	1	N	control	200001_at	0	13	C	C	C	0	17	-1	-1	99	
Cell3=5	2	N	control	200001_at	1	13	G	C	G	1	29	-1	-1	99	
Cell4=5	3	N	control	200001_at	1	13	G	G	G	1	41	-1	-1	99	
Cell5=5	4	N	control	200001_at	2	13	T	A	T	2	53	-1	-1	99	
Cell6=5	5	N	control	200001_at	2	13	T	T	T	2	65	-1	-1	99	
Cell7=5	6	N	control	200001_at	3	13	A	T	A	3	77	-1	-1	99	
Cell8=5	7	N	control	200001_at	3	13	A	A	A	3	89	-1	-1	99	
Cell9=5	8	N	control	200001_at	4	13	C	G	C	4	101	-1	-1	99	
Cell10=5	9	N	control	200001_at	4	13	C	C	C	4	113	-1	-1	99	
Cell11=5	10	N	control	200001_at	5	13	G	C	G	5	125	-1	-1	99	
Cell12=5	11	N	control	200001_at	5	13	G	G	G	5	137	-1	-1	99	
Cell13=5	12	N	control	200001_at	6	13	T	A	T	6	149	-1	-1	99	
Cell14=5	13	N	control	200001_at	6	13	T	T	T	6	161	-1	-1	99	
Cell15=5	14	N	control	200001_at	7	13	A	T	A	7	173	-1	-1	99	
Cell16=5	15	N	control	200001_at	7	13	A	A	A	7	185	-1	-1	99	
Cell17=5	16	N	control	200001_at	8	13	C	G	C	8	197	-1	-1	99	
Cell18=5	17	N	control	200001_at	8	13	C	C	C	8	209	-1	-1	99	
Cell19=5	18	N	control	200001_at	9	13	G	C	G	9	221	-1	-1	99	
Cell20=5	19	N	control	200001_at	9	13	G	G	G	9	233	-1	-1	99	
Cell21=5	20	N	control	200001_at	10	13	T	A	T	10	245	-1	-1	99	
Cell22=5	21	N	control	200001_at	10	13	T	T	T	10	257	-1	-1	99	

[Unit7]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=7
UnitType=3
NumberBlocks=1

[Unit7_Block1]
Name=200002_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=6	0	N	control	200002_at	0	13	G	C	G	0	6	-1	-1	99	
Cell2=6	1	N	control	200002_at	0	13	G	G	G	0	18	-1	-1	99	
Cell3=6	2	N	control	200002_at	1	13	T	A	T	1	30	-1	-1	99	
Cell4=6	3	N	control	200002_at	1	13	T	T	T	1	42	-1	-1	99	
Cell5=6	4	N	control	200002_at	2	13	A	T	A	2	54	-1	-1	99	
Cell6=6	5	N	control	200002_at	2	13	A	A	A	2	66	-1	-1	99	
Cell7=6	6	N	control	200002_at	3	13	C	G	C	3	78	-1	-1	99	
Cell8=6	7	N	control	200002_at	3	13	C	C	C	3	90	-1	-1	99	
Cell9=6	8	N	control	200002_at	4	13	G	C	G	4	102	-1	-1	99	
Cell10=6	9	N	control	200002_at	4	13	G	G	G	4	114	-1	-1	99	
Cell11=6	10	N	control	200002_at	5	13	T	A	T	5	126	-1	-1	99	
Cell12=6	11	N	control	200002_at	5	13	T	T	T	5	138	-1	-1	99	
Cell13=6	12	N	control	200002_at	6	13	A	T	A	6	150	-1	-1	99	
Cell14=6	13	N	control	200002_at	6	13	A	A	A	6	162	-1	-1	99	
Cell15=6	14	N	control	200002_at	7	13	C	G	C	7	174	-1	-1	99	
Cell16=6	15	N	control	200002_at	7	13	C	C	C	7	186	-1	-1	99	
Cell17=6	16	N	control	200002_at	8	13	G	C	G	8	198	-1	-1	99	
Cell18=6	17	N	control	200002_at	8	13	G	G	G	8	210	-1	-1	99	
Cell19=6	18	N	control	200002_at	9	13	T	A	T	9	222	-1	-1	99	
Cell20=6	19	N	control	200002_at	9	13	T	T	T	9	234	-1	-1	99	
Cell21=6	20	N	control	200002_at	10	13	A	T	A	10	246	-1	-1	99	
Cell22=6	21	N	control	200002_at	10	13	A	A	A	10	258	-1	-1	99	

[Unit8]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=8
UnitType=3
NumberBlocks=1

[Unit8_Block1]
Name=200003_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=7	0	N	control	200003_at	0	13	T	A	T	0	7	-1	-1	99	
Cell2=7	1	N	control	200003_at	0	13	T	T	T	0	19	-1	-1	99	
Cell3=7	2	N	control	200003_at	1	13	A	T	A	1	31	-1	-1	99	
Cell4=7	3	N	control	200003_at	1	13	A	A	A	1	43	-1	-1	99	
Cell5=7	4	N	control	200003_at	2	13	C	G	C	2	55	-1	-1	99	
Cell6=7	5	N	control	200003_at	2	13	C	C	C	2	67	-1	-1	99	
Cell7=7	6	N	control	200003_at	3	13	G	C	G	3	79	-1	-1	99	
Cell8=7	7	N	control	200003_at	3	13	G	G	G	3	91	-1	-1	99	
Cell9=7	8	N	control	200003_at	4	13	T	A	T	4	103	-1	-1	99	
Cell10=7	9	N	control	200003_at	4	13	T	T	T	4	115	-1	-1	99	
Cell11=7	10	N	control	200003_at	5	13	A	T	A	5	127	-1	-1	99	
Cell12=7	11	N	control	200003_at	5	13	A	A	A	5	139	-1	-1	99	
Cell13=7	12	N	control	200003_at	6	13	C	G	C	6	151	-1	-1	99	
Cell14=7	13	N	control	200003_at	6	13	C	C	C	6	163	-1	-1	99	
Cell15=7	14	N	control	200003_at	7	13	G	C	G	7	175	-1	-1	99	
Cell16=7	15	N	control	200003_at	7	13	G	G	G	7	187	-1	-1	99	
Cell17=7	16	N	control	200003_at	8	13	T	A	T	8	199	-1	-1	99	
Cell18=7	17	N	control	200003_at	8	13	T	T	T	8	211	-1	-1	99	
Cell19=7	18	N	control	200003_at	9	13	A	T	A	9	223	-1	-1	99	
Cell20=7	19	N	control	200003_at	9	13	A	A	A	9	235	-1	-1	99	
Cell21=7	20	N	control	200003_at	10	13	C	G	C	10	247	-1	-1	99	
Cell22=7	21	N	control	200003_at	10	13	C	C	C	10	259	-1	-1	99	

[Unit9]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=9
UnitType=3
NumberBlocks=1

[Unit9_Block1]
Name=200004_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=8	0	N	control	200004_at	0	13	A	T	A	0	8	-1	-1	99	
Cell2=8	1	N	control	200004_at	0	13	A	A	A	0	20	-1	-1	99	
Cell3=8	2	N	control	200004_at	1	13	C	G	C	1	32	-1	-1	99	
Cell4=8	3	N	control	200004_at	1	13	C	C	C	1	44	-1	-1	99	
Cell5=8	4	N	control	200004_at	2	13	G	C	G	2	56	-1	-1	99	
Cell6=8	5	N	control	200004_at	2	13	G	G	G	2	68	-1	-1	99	
Cell7=8	6	N	control	200004_at	3	13	T	A	T	3	80	-1	-1	99	
Cell8=8	7	N	control	200004_at	3	13	T	T	T	3	92	-1	-1	99	
Cell9=8	8	N	control	200004_at	4	13	A	T	A	4	104	-1	-1	99	
Cell10=8	9	N	control	200004_at	4	13	A	A	A	4	116	-1	-1	99	
Cell11=8	10	N	control	200004_at	5	13	C	G	C	5	128	-1	-1	99	
Cell12=8	11	N	control	200004_at	5	13	C	C	C	5	140	-1	-1	99	
Cell13=8	12	N	control	200004_at	6	13	G	C	G	6	152	-1	-1	99	
Cell14=8	13	N	control	200004_at	6	13	G	G	G	6	164	-1	-1	99	
Cell15=8	14	N	control	200004_at	7	13	T	A	T	7	176	-1	-1	99	
Cell16=8	15	N	control	200004_at	7	13	T	T	T	7	188	-1	-1	99	
Cell17=8	16	N	control	200004_at	8	13	A	T	A	8	200	-1	-1	99	
Cell18=8	17	N	control	200004_at	8	13	A	A	A	8	212	-1	-1	99	
Cell19=8	18	N	control	200004_at	9	13	C	G	C	9	224	-1	-1	99	
Cell20=8	19	N	control	200004_at	9	13	C	C	C	9	236	-1	-1	99	
Cell21=8	20	N	control	200004_at	10	13	G	C	G	10	248	-1	-1	99	
Cell22=8	21	N	control	200004_at	10	13	G	G	G	10	260	-1	-1	99	

[Unit10]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=10
UnitType=3
NumberBlocks=1

[Unit10_Block1]
Name=200005_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=9	0	N	control	200005_at	0	13	C	G	C	0	9	-1	-1	99	
Cell2=9	1	N	control	200005_at	0	13	C	C	C	0	21	-1	-1	99	
Cell3=9	2	N	control	200005_at	1	13	G	C	G	1	33	-1	-1	99	
Cell4=9	3	N	control	200005_at	1	13	G	G	G	1	45	-1	-1	99	
Cell5=9	4	N	control	200005_at	2	13	T	A	T	2	57	-1	-1	99	
Cell6=9	5	N	control	200005_at	2	13	T	T	T	2	69	-1	-1	99	
Cell7=9	6	N	control	200005_at	3	13	A	T	A	3	81	-1	-1	99	
Cell8=9	7	N	control	200005_at	3	13	A	A	A	3	93	-1	-1	99	
Cell9=9	8	N	control	200005_at	4	13	C	G	C	4	105	-1	-1	99	
Cell10=9	9	N	control	200005_at	4	13	C	C	C	4	117	-1	-1	99	
Cell11=9	10	N	control	200005_at	5	13	G	C	G	5	129	-1	-1	99	
Cell12=9	11	N	control	200005_at	5	13	G	G	G	5	141	-1	-1	99	
Cell13=9	12	N	control	200005_at	6	13	T	A	T	6	153	-1	-1	99	
Cell14=9	13	N	control	200005_at	6	13	T	T	T	6	165	-1	-1	99	
Cell15=9	14	N	control	200005_at	7	13	A	T	A	7	177	-1	-1	99	
Cell16=9	15	N	control	200005_at	7	13	A	A	A	7	189	-1	-1	99	
Cell17=9	16	N	control	200005_at	8	13	C	G	C	8	201	-1	-1	99	
Cell18=9	17	N	control	200005_at	8	13	C	C	C	8	213	-1	-1	99	
Cell19=9	18	N	control	200005_at	9	13	G	C	G	9	225	-1	-1	99	
Cell20=9	19	N	control	200005_at	9	13	G	G	G	9	237	-1	-1	99	
Cell21=9	20	N	control	200005_at	10	13	T	A	T	10	249	-1	-1	99	
Cell22=9	21	N	control	200005_at	10	13	T	T	T	10	261	-1	-1	99	

[Unit11]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=11
UnitType=3
NumberBlocks=1

[Unit11_Block1]
Name=200006_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=10	0	N	control	200006_at	0	13	G	C	G	0	10	-1	-1	99	
Cell2=10	1	N	control	200006_at	0	13	G	G	G	0	22	-1	-1	99	
Cell3=10	2	N	control	200006_at	1	13	T	A	T	1	34	-1	-1	99	
Cell4=10	3	N	control	200006_at	1	13	T	T	T	1	46	-1	-1	99	
Cell5=10	4	N	control	200006_at	2	13	A	T	A	2	58	-1	-1	99	
Cell6=10	5	N	control	200006_at	2	13	A	A	A	2	70	-1	-1	99	
Cell7=10	6	N	control	200006_at	3	13	C	G	C	3	82	-1	-1	99	
Cell8=10	7	N	control	200006_at	3	13	C	C	C	3	94	-1	-1	99	
Cell9=10	8	N	control	200006_at	4	13	G	C	G	4	106	-1	-1	99	
Cell10=10	9	N	control	200006_at	4	13	G	G	G	4	118	-1	-1	99	
Cell11=10	10	N	control	200006_at	5	13	T	A	T	5	130	-1	-1	99	
Cell12=10	11	N	control	200006_at	5	13	T	T	T	5	142	-1	-1	99	
Cell13=10	12	N	control	200006_at	6	13	A	T	A	6	154	-1	-1	99	
Cell14=10	13	N	control	200006_at	6	13	A	A	A	6	166	-1	-1	99	
Cell15=10	14	N	control	200006_at	7	13	C	G	C	7	178	-1	-1	99	
Cell16=10	15	N	control	200006_at	7	13	C	C	C	7	190	-1	-1	99	
Cell17=10	16	N	control	200006_at	8	13	G	C	G	8	202	-1	-1	99	
Cell18=10	17	N	control	200006_at	8	13	G	G	G	8	214	-1	-1	99	
Cell19=10	18	N	control	200006_at	9	13	T	A	T	9	226	-1	-1	99	
Cell20=10	19	N	control	200006_at	9	13	T	T	T	9	238	-1	-1	99	
Cell21=10	20	N	control	200006_at	10	13	A	T	A	10	250	-1	-1	99	
Cell22=10	21	N	control	200006_at	10	13	A	A	A	10	262	-1	-1	99	

[Unit12]
Name=NONE
Direction=1
NumAtoms=11
NumCells=22
UnitNumber=12
UnitType=3
NumberBlocks=1

[Unit12_Block1]
Name=200007_at
BlockNumber=1
NumAtoms=11
NumCells=22
StartPosition=0
StopPosition=10
CellHeader=X	Y	PROBE	FEAT	QUAL	EXPOS	POS	CBASE	PBASE	TBASE	ATOM	INDEX	CODONIND	CODON	REGIONTYPE	REGION
Cell1=11	0	N	control	200007_at	0	13	T	A	T	0	11	-1	-1	99	
Cell2=11	1	N	control	200007_at	0	13	T	T	T	0	23	-1	-1	99	
Cell3=11	2	N	control	200007_at	1	13	A	T	A	1	35	-1	-1	99	
Cell4=11	3	N	control	200007_at	1	13	A	A	A	1	47	-1	-1	99	
Cell5=11	4	N	control	200007_at	2	13	C	G	C	2	59	-1	-1	99	
Cell6=11	5	N	control	200007_at	2	13	C	C	C	2	71	-1	-1	99	
Cell7=11	6	N	control	200007_at	3	13	G	C	G	3	83	-1	-1	99	
Cell8=11	7	N	control	200007_at	3	13	G	G	G	3	95	-1	-1	99	
Cell9=11	8	N	control	200007_at	4	13	T	A	T	4	107	-1	-1	99	
Cell10=11	9	N	control	200007_at	4	13	T	T	T	4	119	-1	-1	99	
Cell11=11	10	N	control	200007_at	5	13	A	T	A	5	131	-1	-1	99	
Cell12=11	11	N	control	200007_at	5	13	A	A	A	5	143	-1	-1	99	
Cell13=11	12	N	control	200007_at	6	13	C	G	C	6	155	-1	-1	99	
Cell14=11	13	N	control	200007_at	6	13	C	C	C	6	167	-1	-1	99	
Cell15=11	14	N	control	200007_at	7	13	G	C	G	7	179	-1	-1	99	
Cell16=11	15	N	control	200007_at	7	13	G	G	G	7	191	-1	-1	99	
Cell17=11	16	N	control	200007_at	8	13	T	A	T	8	203	-1	-1	99	
Cell18=11	17	N	control	200007_at	8	13	T	T	T	8	215	-1	-1	99	
Cell19=11	18	N	control	200007_at	9	13	A	T	A	9	227	-1	-1	99	
Cell20=11	19	N	control	200007_at	9	13	A	A	A	9	239	-1	-1	99	
Cell21=11	20	N	control	200007_at	10	13	C	G	C	10	251	-1	-1	99	
Cell22=11	21	N	control	200007_at	10	13	C	C	C	10	263	-1	-1	99	

